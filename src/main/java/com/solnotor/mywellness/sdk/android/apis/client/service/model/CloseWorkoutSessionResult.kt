package com.solnotor.mywellness.sdk.android.apis.client.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Information about a closed workout session.
 *
 * @property closed True if the session has been successfully closed
 * @property partitionDate Date of the session in int format
 * @property totalCalories Total calories burnt in this session
 * @property totalDoneExe Total number of exercises of this session.
 * @property totalMove Total move points for this workout
 * @property workoutEfficacy Efficacy of the workout.
 */
@JsonClass(generateAdapter = true)
internal class CloseWorkoutSessionResult {

    /**
     * True if the session has been successfully closed
     */
    @Json(name = "closed")
    var closed: Boolean? = null

    /**
     * Date of the session in int format
     */
    @Json(name = "partitionDate")
    var partitionDate: Int? = null

    /**
     * Total calories burnt in this session
     */
    @Json(name = "totalCalories")
    var totalCalories: Int? = null

    /**
     * Total number of exercises of this session.
     */
    @Json(name = "totalDoneExe")
    var totalDoneExe: Int? = null

    /**
     * Total move points for this workout
     */
    @Json(name = "totalMove")
    var totalMove: Int? = null

    /**
     * Efficacy of the workout.
     */
    @Json(name = "workoutEfficacy")
    var workoutEfficacy: Int? = null
}
