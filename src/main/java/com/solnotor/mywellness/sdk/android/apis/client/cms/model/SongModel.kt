/*
 * Mutable JSON model for a song's track name, author, cover and url, each nullable and defaulting
 * to null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SongModel (
  @Json(name = "trackName") var trackName: String? = null,
  @Json(name = "author") var author: String? = null,
  @Json(name = "cover") var cover: String? = null,
  @Json(name = "url") var url: String? = null,
)
