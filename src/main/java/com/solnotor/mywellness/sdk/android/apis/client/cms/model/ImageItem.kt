/*
 * Describes one image by format, base and full URLs, and its ResolutionItem list. Every property
 * has a default, so a partial JSON object still deserializes.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageItem(
    @Json(name = "format") val format: String? = null,
    @Json(name = "baseUrl") val baseUrl: String? = null,
    @Json(name = "fullUrl") val fullUrl: String? = null,
    @Json(name = "resolutions") val resolutions: List<ResolutionItem> = emptyList(),
)
