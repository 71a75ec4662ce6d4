/*
 * Declares the Kotlin shape of a training-program summary for Moshi binding. The shape is a
 * required userTrainingProgramDetails object whose scalar values and five nested objects are all
 * nullable. Each @Json name repeats its property name, so the JSON keys stay fixed if a Kotlin
 * property is renamed. Dates, workoutDuration and every *Type value are kept as plain strings, so
 * no parsing or value checking happens in these classes.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up the class named UserProgramSmallModelJsonAdapter
 * instead of using reflection. Because this property is non-null, that adapter throws when the key
 * is null or missing.
 */
@JsonClass(generateAdapter = true)
class UserProgramSmallModel(
    @Json(name = "userTrainingProgramDetails")
    val userTrainingProgramDetails: UserTrainingProgramDetails,
) {
    /**
     * Every property is nullable and has no default, so a missing or null key leaves only that
     * value null and does not fail the parse. targetWorkouts and workoutSessionsSize are the only
     * numeric values.
     */
    @JsonClass(generateAdapter = true)
    class UserTrainingProgramDetails(
        @Json(name = "id")
        val id: String?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "userMeasurementSystemType")
        val userMeasurementSystemType: String?,
        @Json(name = "libraryTrainingProgramId")
        val libraryTrainingProgramId: String?,
        @Json(name = "assignedOn")
        val assignedOn: String?,
        @Json(name = "lastUpdateDate")
        val lastUpdateDate: String?,
        @Json(name = "lastUpdateBy")
        val lastUpdateBy: String?,
        @Json(name = "assignedByFacilityId")
        val assignedByFacilityId: String?,
        @Json(name = "description")
        val description: String?,
        @Json(name = "pictureUrl")
        val pictureUrl: String?,
        @Json(name = "planAuthor")
        val planAuthor: String?,
        @Json(name = "editMode")
        val editMode: String?,
        @Json(name = "assignedFrom")
        val assignedFrom: String?,
        @Json(name = "workoutDuration")
        val workoutDuration: String?,
        @Json(name = "targetWorkouts")
        val targetWorkouts: Int?,
        @Json(name = "targetWorkoutPerWeek")
        val targetWorkoutPerWeek: TargetWorkoutPerWeek?,
        @Json(name = "workoutRotationMode")
        val workoutRotationMode: WorkoutRotationMode?,
        @Json(name = "expertiseLevel")
        val expertiseLevel: ExpertiseLevel?,
        @Json(name = "mainGoal")
        val mainGoal: MainGoal?,
        @Json(name = "specificGoal")
        val specificGoal: SpecificGoal?,
        @Json(name = "workoutSessionsSize")
        val workoutSessionsSize: Int?,
    ) {
        // The weekly range is two independent nullable bounds, so either end may be missing and
        // readers have to allow an open range.
        @JsonClass(generateAdapter = true)
        class TargetWorkoutPerWeek(
            @Json(name = "minTargetWorkoutPerWeek")
            val minTargetWorkoutPerWeek: Int?,
            @Json(name = "maxTargetWorkoutPerWeek")
            val maxTargetWorkoutPerWeek: Int?,
        )

        // Pairs a type string with a name string, and either may be null.
        @JsonClass(generateAdapter = true)
        class WorkoutRotationMode(
            @Json(name = "workoutRotationModeType")
            val workoutRotationModeType: String?,
            @Json(name = "name")
            val name: String?,
        )

        // Holds only a type string and has no name, unlike the other three nested objects that
        // pair a type with a name.
        @JsonClass(generateAdapter = true)
        class ExpertiseLevel(
            @Json(name = "expertiseLevelType")
            val expertiseLevelType: String?,
        )

        // Has the same type-plus-name pair as WorkoutRotationMode, keyed by mainGoalType.
        @JsonClass(generateAdapter = true)
        class MainGoal(
            @Json(name = "mainGoalType")
            val mainGoalType: String?,
            @Json(name = "name")
            val name: String?,
        )

        // Has the same pair again, keyed by specificGoalType.
        @JsonClass(generateAdapter = true)
        class SpecificGoal(
            @Json(name = "specificGoalType")
            val specificGoalType: String?,
            @Json(name = "name")
            val name: String?,
        )
    }
}
