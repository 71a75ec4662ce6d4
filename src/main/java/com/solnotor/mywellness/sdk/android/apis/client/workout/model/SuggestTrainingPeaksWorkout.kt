/*
 * Holds one suggested workout item as read from JSON, where each property maps to the key named in
 * its @Json annotation. Every property is nullable and defaults to null, so a payload may leave
 * out any key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Asks Moshi to use SuggestTrainingPeaksWorkoutJsonAdapter for this class rather than reflection.
 */
@JsonClass(generateAdapter = true)
public data class SuggestTrainingPeaksWorkout(
	@Json(name = "guideMeText") public val guideMeText: String? = null,
	@Json(name = "physicalActivityShortName") public val physicalActivityShortName: String? = null,
	@Json(name = "equipmentName") public val equipmentName: String? = null,
	@Json(name = "prescribedPhysicalActivity") public val prescribedPhysicalActivity: PrescribedPhysicalActivity? =
	null,
	@Json(name = "physicalActivityId") public val physicalActivityId: String? = null,
	@Json(name = "isCardio") public val isCardio: Boolean? = null,
	@Json(name = "videoUrl") public val videoUrl: String? = null,
	@Json(name = "extData") public val extData: Map<String, String>? = null,
	@Json(name = "pictureUrl") public val pictureUrl: String? = null,
	@Json(name = "physicalActivityType") public val physicalActivityType: String? = null,
)
