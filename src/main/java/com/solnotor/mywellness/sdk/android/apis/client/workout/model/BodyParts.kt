/*
 * JSON model holding a score, bodyPart and endUserBodyPartName; every property is optional and
 * defaults to null when its key is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BodyParts(
  @Json(name = "score")
  val score: Int? = null,
  @Json(name = "bodyPart")
  val bodyPart: String? = null,
  @Json(name = "endUserBodyPartName")
  val endUserBodyPartName: String? = null,
)
