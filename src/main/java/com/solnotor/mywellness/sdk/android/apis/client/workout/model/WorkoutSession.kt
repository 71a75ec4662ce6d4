/*
 * Holds one workout session from the API as JSON-mapped properties. All of them are nullable with
 * null defaults, so a payload may omit any key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * exercises allows null elements inside its list, while exerciseGroups does not. idCr is read as a
 * nullable Int, and extData keeps string-to-string pairs.
 */
@JsonClass(generateAdapter = true)
public data class WorkoutSession(
	@Json(name = "description") public val description: String? = null,
	@Json(name = "startedOn") public val startedOn: String? = null,
	@Json(name = "squarePictureUrl") public val squarePictureUrl: String? = null,
	@Json(name = "extData") public val extData: Map<String, String>? = null,
	@Json(name = "idCr") public val idCr: Int? = null,
	@Json(name = "exerciseGroups") public val exerciseGroups: List<ExerciseGroups>? = null,
	@Json(name = "pictureUrl") public val pictureUrl: String? = null,
	@Json(name = "workoutType") public val workoutType: String? = null,
	@Json(name = "startedInFacilityId") public val startedInFacilityId: String? = null,
	@Json(name = "workoutSessionId") public val workoutSessionId: String? = null,
	@Json(name = "exercises") public val exercises: List<Exercises?>? = null,
	@Json(name = "name") public val name: String? = null,
	@Json(name = "stripePictureUrl") public val stripePictureUrl: String? = null,
)
