package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import bd.a_2
import bd.b_2

/**
 * hr and t are boxed Int? starting at null, so a sample lacking either keeps null rather than 0.
 */
@b_2(generateAdapter = true)
class AnaliticsHrData {

    /*
     * hr: Battito cardiaco
     */
    @a_2(name = "hr")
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
    @a_2(name = "t")
    var t: Int? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }
}
