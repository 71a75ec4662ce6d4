/*
 * Holds an optional pair of numbers, distance and speed, both null until set, that maps to one
 * JSON object.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

class DistanceSpeedItem {
        @Json(name = "distance")
    var distance: kotlin.Double?  = null

        @Json(name = "speed")
    var speed: kotlin.Double?  = null
}
