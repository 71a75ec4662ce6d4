package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import bd.a_2
import bd.b_2

/**
 * Both properties default to null, so a JSON null or a missing key leaves them null.
 */
@b_2(generateAdapter = true)
class Adjustment {

    /*
    Nome dell'adjustment
     */
    @a_2(name = "adjustmentId")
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
    @a_2(name = "value")
    var value: Double? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

}
