/*
 * Holds one log entry for JSON: message, level and facility as strings plus two string-to-string
 * maps, every field nullable and without a default.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplicationLog(
    @Json(name = "message") val message: String?,
    @Json(name = "logLevel") val logLevel: String?,
    @Json(name = "facilityId") val facilityId: String?,
    @Json(name = "deviceData") val deviceData: Map<String, String>?,
    @Json(name = "eventData") val eventData: Map<String, String>?
)
