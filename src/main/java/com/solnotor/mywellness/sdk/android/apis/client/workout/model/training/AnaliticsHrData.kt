/*
 * Holds one heart-rate sample as two nullable Ints, hr and t. AnaliticsHrDataJsonAdapter reads and
 * writes both with one shared Int adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AnaliticsHrData {

    /*
     * hr: Battito cardiaco
     */
    @Json(name = "hr")
    var hr: Int? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /*
    t: Tempo del campione
     */
    @Json(name = "t")
    var t: Int? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }
}
