/*
 * JSON model pairing a flag for whether a current workout exists with its WorkoutSession; both are
 * optional and default to null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentWorkoutSession(
  @Json(name = "hasCurrentWorkout")
  val hasCurrentWorkout: Boolean? = null,
  @Json(name = "workoutSession")
  val workoutSession: WorkoutSession? = null,
)
