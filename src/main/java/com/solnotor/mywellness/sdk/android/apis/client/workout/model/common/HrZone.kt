package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import bd.a_2
import bd.b_2

/**
 * All five fields are optional, and nothing here requires lowerBound to be below upperBound.
 */
@b_2(generateAdapter = true)
class HrZone {

    @a_2(name = "color")
    var color: String? = null

    @a_2(name = "lowerBound")
    var lowerBound: Double? = null

    @a_2(name = "name")
    var name: String? = null

    @a_2(name = "secondsInZone")
    var secondsInZone: Double? = null

    @a_2(name = "upperBound")
    var upperBound: Double? = null
}
