/*
 * One heart-rate zone read from JSON with capitalized keys: name, color, lower and upper bounds
 * and seconds in zone, all nullable and without defaults.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HrZoneModel(
        @Json(name = "Name") val name: String?,
        @Json(name = "Color") val color: String?,
        @Json(name = "LowerBound") val lowerBound: Int?,
        @Json(name = "UpperBound") val upperBound: Int?,
        @Json(name = "SecondsInZone") val secondsInZone: Int?
)
