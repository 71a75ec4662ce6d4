/*
 * Holds a trainer's profile parsed from JSON by Moshi: identifiers, names, quote, biography, media
 * links and an optional music entry.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing keys fall back to defaults: both image lists become empty, so callers can iterate them
 * without null checks, while the other fields stay null.
 */
@JsonClass(generateAdapter = true)
data class TrainerModel(
    @Json(name = "userId") val userId: String? = null,
    @Json(name = "staffId") val staffId: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "surname") val surname: String? = null,
    @Json(name = "images") val images: List<ImageItem> = emptyList(),
    @Json(name = "videoCoverImages") val videoCoverImages: List<ImageItem> = emptyList(),
    @Json(name = "quote") val quote: String? = null,
    @Json(name = "video") val video: String? = null,
    @Json(name = "biography") val biography: String? = null,
    @Json(name = "music") val music: SongModel? = null,
    @Json(name = "channelId") val channelId: String? = null,
    @Json(name = "imgUrl") val imgUrl: String? = null,
)
