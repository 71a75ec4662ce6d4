/*
 * Holds seven nullable fields, each read from the capitalized JSON key named in its @Json
 * annotation; Tag is the only integer and the rest are strings.
 */
package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PropertiesNotified(
    @Json(name = "Tag") val tag: Int?,
    @Json(name = "Source") val source: String?,
    @Json(name = "Bag") val bag: String?,
    @Json(name = "Name") val name: String?,
    @Json(name = "ClsId") val clsId: String?,
    @Json(name = "Timestamp") val timestamp: String?,
    @Json(name = "Value") val value: String?
)
