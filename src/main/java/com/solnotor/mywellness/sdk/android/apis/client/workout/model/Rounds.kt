/*
 * Holds one optional list of integers under the JSON key "round".
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Rounds(
    @Json(name = "round")
    val round: List<Int>? = null
)
