/*
 * Describes a video by its format, base URL and resolutions; resolutions is a list that defaults
 * to empty and is never null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoFile(
        @Json(name = "format") val format: String? = null,
        @Json(name = "baseUrl") val baseUrl: String? = null,
        @Json(name = "resolutions") val resolutions: List<ResolutionItem> = listOf()
)
