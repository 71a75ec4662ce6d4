/*
 * Groups a list of Properties, a string map, a string list, a position and a target, each null by
 * default; only target can be reassigned.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Step(
    @Json(name = "properties")
    val properties: List<Properties>? = null,
    @Json(name = "extData")
    val extData: Map<String, String>? = null,
    @Json(name = "executionProperties")
    val executionProperties: List<String>? = null,
    @Json(name = "position")
    val position: Int? = null,
    @Json(name = "target")
    var target: String? = null
)
