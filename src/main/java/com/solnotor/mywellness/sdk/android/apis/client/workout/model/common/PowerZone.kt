/*
 * Holds one power zone from JSON, with the same five nullable fields as HrZone: color, name, lower
 * and upper bound, and seconds in the zone.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PowerZone {

    @Json(name = "color")
    var color: String? = null

    @Json(name = "lowerBound")
    var lowerBound: Double? = null

    @Json(name = "name")
    var name: String? = null

    @Json(name = "secondsInZone")
    var secondsInZone: Double? = null

    @Json(name = "upperBound")
    var upperBound: Double? = null
}
