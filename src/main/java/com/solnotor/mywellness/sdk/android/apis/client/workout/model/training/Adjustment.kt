/*
 * Pairs a string adjustmentId with a nullable Double value. Both start null, and
 * AdjustmentJsonAdapter fills each one only when its key appears in the JSON.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Adjustment {

    /*
    Nome dell'adjustment
     */
    @Json(name = "adjustmentId")
    var adjustmentId: String? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /*
    Valore Adjustment
     */
    @Json(name = "value")
    var value: Double? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

}
