/*
 * Holds five string values for one video, each defaulting to an empty string when its JSON key is
 * absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi pairs this type with VideoStreamUrlJsonAdapter by naming convention.
 */
@JsonClass(generateAdapter = true)
data class VideoStreamUrl(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "hls")
    val hls: String = "",
    @Json(name = "mp4")
    val mp4: String = "",
    @Json(name = "chromecast")
    val chromecast: String = "",
    @Json(name = "airPlay")
    val airPlay: String = "",
)
