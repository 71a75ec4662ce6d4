/*
 * Holds nullable lap and cumulative time and distance figures; only lapNumber uses a wire name,
 * "n", that differs from its property name.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Lap {
    @Json(name = "n")
    var lapNumber: Int? = null

    @Json(name = "totalTime")
    var totalTime: Int? = null

    @Json(name = "totalDistance")
    var totalDistance: Double? = null

    @Json(name = "lapDistance")
    var lapDistance: Double? = null

    @Json(name = "lapTime")
    var lapTime: Int? = null
}
