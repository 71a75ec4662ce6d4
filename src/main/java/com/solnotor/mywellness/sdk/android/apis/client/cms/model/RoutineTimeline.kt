/*
 * Holds a routine's timeline from JSON: a routine id, a type key, a total duration and a list of
 * Step items, each null when absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutineTimeline(
  @Json(name = "routineId")
  val routineId: String? = null,

  @Json(name = "typeKey")
  val typeKey: String? = null,

  @Json(name = "totalDuration")
  val totalDuration: Int? = null,

  @Json(name = "steps")
  val steps: List<Step>? = null,
)
