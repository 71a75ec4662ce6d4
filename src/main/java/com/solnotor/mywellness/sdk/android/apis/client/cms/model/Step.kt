/*
 * Describes one step parsed from JSON through Moshi. Every property is nullable and defaults to
 * null, so missing keys leave gaps instead of failing the parse.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Step(
    @Json(name = "routineVideoExeKey") val routineVideoExeKey: String? = null,
    @Json(name = "duration") val duration: Int? = null,
    @Json(name = "effort") val effort: String? = null,
    @Json(name = "wrkLoad1") val wrkLoad1: List<Double>? = null,
    @Json(name = "wrkLoad2") val wrkLoad2: Double? = null
)
