package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data model for a [PrescribedPhysicalActivity] for workouts.
 *
 * @property target The target of the activity
 * @property properties The properties of the activity
 * @property steps The steps of the activity
 * @property stepCanBeMultiTarget Whether a step can have more than one target
 */
@JsonClass(generateAdapter = true)
public data class PrescribedPhysicalActivity(
    @Json(name = "target") val target: String? = null,
    @Json(name = "properties") val properties: List<Properties> = emptyList(),
    @Json(name = "steps") val steps: List<Step> = emptyList(),
    @Json(name = "stepCanBeMultitarget") val stepCanBeMultiTarget: Boolean = false,
)
