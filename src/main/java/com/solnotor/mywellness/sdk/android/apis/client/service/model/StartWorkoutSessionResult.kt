package com.solnotor.mywellness.sdk.android.apis.client.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Information about the started Workout Session.
 *
 * @property idCr MyWellness Cloud ID of the workout session.
 * @property workoutId Name of the workout associated to the session.
 */
@JsonClass(generateAdapter = true)
internal class StartWorkoutSessionResult {

    /**
     * MyWellness Cloud ID of the workout session.
     */
    @Json(name = "idCr")
    var idCr: Int? = null

    /**
     * Name of the workout associated to the session.
     */
    @Json(name = "workoutName")
    var workoutId: String? = null
}
