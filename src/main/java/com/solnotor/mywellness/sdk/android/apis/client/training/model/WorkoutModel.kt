package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi pairs this class with WorkoutModelJsonAdapter. Every property is nullable with no default,
 * so a missing or null key gives null rather than a parse failure, and callers must handle null
 * for each field.
 */
@JsonClass(generateAdapter = true)
data class WorkoutModel(
    @Json(name = "id") val id: String?,

    /** specifies the number of exercises contained in the workout */
    @Json(name = "countExe") val countExe: Int?,

    @Json(name = "moves") val moves: Int?,

    /** specifies the overall duration of the workout */
    @Json(name = "duration") val duration: Int?,

    /** specifies the calories of the workout */
    @Json(name = "calories") val calories: Int?,

    /** specifies the name of the workout */
    @Json(name = "name") val name: String?,

    /** specifies the workout type */
    @Json(name = "workoutType") val workoutType: String?,

    /** specifies the display name of the workout */
    @Json(name = "displayName") val displayName: String?,

    /** specifies the url of the workout picture */
    @Json(name = "pictureUrl") val pictureUrl: String?,

    /** specifies the list of exercise models contained in the workout */
    @Json(name = "exercises") val exercises: List<ExerciseModel>?,

    /** specifies the key value fields */
    @Json(name = "extData") val extData: Map<String, String>?
)
