/*
 * Holds an optional list of gallery items read from the JSON key "items", which defaults to null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaGallery(
  @Json(name = "items")
  val items: List<MediaGalleryItem>? = null
)
