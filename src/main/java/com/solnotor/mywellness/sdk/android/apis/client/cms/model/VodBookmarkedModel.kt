/*
 * Records a video bookmark: video id, channel id and bookmark time as strings, each nullable and
 * defaulting to null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VodBookmarkedModel(
    @Json(name = "vodId")
    val vodId: String? = null,
    @Json(name = "channelId")
    val channelId: String? = null,
    @Json(name = "bookmarkedOnUtc")
    val bookmarkedOnUtc: String? = null,
)
