/*
 * Holds an optional list of exercise items read from the JSON key "exercises", null when absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutineExercise(
  @Json(name = "exercises")
  val exercises: List<RoutineExerciseItem>? = null,
)
