/*
 * Models a workout item as it is exchanged with the API. It has 22 properties, each mapped to a
 * JSON key of the same name. Every constructor parameter has a default: lists default to empty and
 * the other properties default to null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because every parameter has a default, an empty JSON object still yields a complete instance.
 * List properties are non-null, so they can only be empty, never null.
 */
@JsonClass(generateAdapter = true)
class ApiWorkoutModel(
  @Json(name = "id")
  val id: String? = null,

  /** Channel identifier. */
  @Json(name = "channelId")
  val channelId: String? = null,

  /** Collection of images. */
  @Json(name = "images")
  val images: List<ImageItem> = listOf(),

  @Json(name = "name")
  val name: String? = null,

  @Json(name = "description")
  val description: String? = null,

  @Json(name = "label")
  val label: String? = null,

  @Json(name = "contentId")
  val contentId: String? = null,

  @Json(name = "video")
  val video: String? = null,

  @Json(name = "videoPreview")
  val videoPreview: String? = null,

  @Json(name = "htmlDescription")
  val htmlDescription: String? = null,

  @Json(name = "audioTrackId")
  val audioTrackId: String? = null,

  /** Categories ids. */
  @Json(name = "categoriesId")
  val categoriesId: List<String> = listOf(),

  @Json(name = "tags")
  val tags: List<String> = listOf(),

  @Json(name = "playbookUrl")
  val playbookUrl: String? = null,

  @Json(name = "modifiedOnUtc")
  val modifiedOnUtc: String? = null,

  @Json(name = "createdOnUtc")
  val createdOnUtc: String? = null,

  @Json(name = "publishOnUtc")
  val publishOnUtc: String? = null,

  @Json(name = "entityType")
  val entityType: String? = null,

  @Json(name = "trainerUserId")
  val trainerUserId: String? = null,

  @Json(name = "physicalActivityIds")
  val physicalActivityIds: List<String> = listOf(),

  @Json(name = "originalDuration")
  val originalDuration: Int? = null,

  @Json(name = "isNew")
  val isNew: Boolean? = null,
)
