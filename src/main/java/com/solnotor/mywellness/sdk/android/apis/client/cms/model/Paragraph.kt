/*
 * Holds a block of content text for JSON conversion. It has a title, a description, an optional
 * media gallery and link fields, and every property is nullable with a default of null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Paragraph(
  @Json(name = "title")
  val title: String? = null,
  @Json(name = "description")
  val description: String? = null,
  @Json(name = "mediaGallery")
  val mediaGallery: MediaGallery? = null,
  @Json(name = "entityLink")
  val entityLink: String? = null,
  @Json(name = "entityType")
  val entityType: String? = null,
  @Json(name = "link")
  val link: String? = null
)
