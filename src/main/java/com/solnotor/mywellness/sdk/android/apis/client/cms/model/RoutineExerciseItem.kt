/*
 * Describes one exercise as read from JSON: identifiers, an equipment code, video data by
 * workload, a flag and a string-to-string name map. Every field is nullable and defaults to null
 * when its key is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutineExerciseItem(
  @Json(name = "id")
  val id: String? = null,

  @Json(name = "equipmentCode")
  val equipmentCode: Int? = null,

  @Json(name = "exeKey")
  val exeKey: String? = null,

  @Json(name = "videoBaseUrl")
  val videoBaseUrl: String? = null,

  @Json(name = "videoByWorkload")
  val videoByWorkload: List<RoutineWorkload>? = null,

  @Json(name = "useWrkLoad2")
  val useWrkLoad2: Boolean? = null,

  @Json(name = "name")
  val name: Map<String, String>? = null,
)
