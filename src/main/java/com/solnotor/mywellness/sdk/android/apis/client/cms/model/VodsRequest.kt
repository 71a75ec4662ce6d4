/*
 * Holds the fields Moshi writes as the JSON body of a Vods request; only from and to are required.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent optional keys default to null. A JSON object without from or to cannot be read, because
 * those two have no default.
 */
@JsonClass(generateAdapter = true)
data class VodsRequest(
  @Json(name = "categoriesId") val categoriesId: List<String>? = null,
  @Json(name = "mandatoryCategoriesId") val mandatoryCategoriesId: List<String>? = null,
  @Json(name = "from") val from: Int,
  @Json(name = "to") val to: Int,
  @Json(name = "trainerId") val trainerId: String? = null,
  @Json(name = "language") val language: String? = null,
  @Json(name = "date") val date: Int? = null,
  @Json(name = "views") val views: Int? = null,
  @Json(name = "sortByPublishedOn") val sortByPublishedOn: Int? = null,
  @Json(name = "vodIds") val vodIds: List<String>? = null,
  @Json(name = "tags") val tags: List<String>? = null
)
