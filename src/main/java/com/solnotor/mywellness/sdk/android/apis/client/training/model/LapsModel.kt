/*
 * Holds one lap record as five nullable integers, each mapped to the JSON key of the same name;
 * any of them may be absent or null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LapsModel(
    @Json(name = "n") val n: Int?,
    @Json(name = "totalTime") val totalTime: Int?,
    @Json(name = "totalDistance") val totalDistance: Int?,
    @Json(name = "lapDistance") val lapDistance: Int?,
    @Json(name = "lapTime") val lapTime: Int?
)
