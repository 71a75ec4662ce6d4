package com.solnotor.mywellness.sdk.android.apis.client.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Required input parameters for startWorkoutSession
 *
 * @property userWorkoutSessionId Optional MyWellness Cloud ID of the user workout session.
 * @property workoutName Name of the workout associated to the session.
 * @property workoutPictureUrl Url of the picture associated to the workout.
 */
@JsonClass(generateAdapter = true)
internal class StartWorkoutSessionInput {

    /**
     * Optional MyWellness Cloud ID of the user workout session.
     */
    @Json(name = "userWorkoutSessionId")
    var userWorkoutSessionId: String? = null

    /**
     * Name of the workout associated to the session.
     */
    @Json(name = "workoutName")
    var workoutName: String? = null

    /**
     * Url of the picture associated to the workout.
     */
    @Json(name = "workoutPictureUrl")
    var workoutPictureUrl: String? = null
}
