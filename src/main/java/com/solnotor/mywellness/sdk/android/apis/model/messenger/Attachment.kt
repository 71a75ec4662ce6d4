/*
 * Describes a message attachment; only type lacks a default, so JSON must supply it, while a
 * missing url, previewUrl or number falls back to an empty string or zero.
 */
package com.solnotor.mywellness.sdk.android.apis.model.messenger

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attachment(
    @Json(name = "type") val type: String,
    @Json(name = "url") val url: String = "",
    @Json(name = "previewUrl") val previewUrl: String = "",
    @Json(name = "size") val size: Int = 0,
    @Json(name = "width") val width: Int = 0,
    @Json(name = "height") val height: Int = 0,
    @Json(name = "duration") val duration: Int = 0
)
