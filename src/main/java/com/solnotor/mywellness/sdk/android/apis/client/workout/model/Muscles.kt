/*
 * Holds one muscle entry with an optional type, name and integer score, each bound to the JSON key
 * of the same name.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Muscles(
    @Json(name = "muscleType")
    val muscleType: String? = null,
    @Json(name = "muscleName")
    val muscleName: String? = null,
    @Json(name = "score")
    val score: Int? = null,
)
