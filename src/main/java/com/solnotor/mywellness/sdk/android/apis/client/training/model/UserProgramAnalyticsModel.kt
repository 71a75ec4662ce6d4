/*
 * Holds one exercise record with its equipment, media, targets, steps, and move and calorie
 * figures, for Moshi to map from JSON through generated adapters.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * exercise is non-null and has no default, so a model cannot be built without one. Every field of
 * Exercise, by contrast, is nullable.
 */
@JsonClass(generateAdapter = true)
class UserProgramAnalyticsModel(
    @Json(name = "exercise")
    val exercise: Exercise,
) {
    /**
     * The nested properties and steps arrays reuse PropertyModel and StepModel, so those types
     * decide how each element is represented.
     */
    @JsonClass(generateAdapter = true)
    class Exercise(
        @Json(name = "name")
        val name: String?,
        @Json(name = "equipmentCode")
        val equipmentCode: Int?,
        @Json(name = "equipmentName")
        val equipmentName: String?,
        @Json(name = "equipmentPictureUrl")
        val equipmentPictureUrl: String?,
        @Json(name = "targets")
        val targets: List<String>?,
        @Json(name = "position")
        val position: Int?,
        @Json(name = "physicalActivityId")
        val physicalActivityId: String?,
        @Json(name = "canBeDoneOnEquipments")
        val canBeDoneOnEquipments: List<Int>?,
        @Json(name = "physicalActivityType")
        val physicalActivityType: String?,
        @Json(name = "pictureUrl")
        val pictureUrl: String?,
        @Json(name = "tutorialVideoUrl")
        val tutorialVideoUrl: String?,
        @Json(name = "videoUrl")
        val videoUrl: String?,
        @Json(name = "executionStatus")
        val executionStatus: String?,
        @Json(name = "properties")
        val properties: List<PropertyModel>?,
        @Json(name = "steps")
        val steps: List<StepModel>?,
        @Json(name = "move")
        val move: Int?,
        @Json(name = "calories")
        val calories: Int?,
        @Json(name = "doneMove")
        val doneMove: Int?,
        @Json(name = "doneCalories")
        val doneCalories: Int?,
        @Json(name = "extData")
        val extData: ExtData?,
        @Json(name = "analytics")
        val analytics: Analytics?,
    ) {
        // Analytics and ExtData declare no properties, so neither can hold any value from its JSON
        // object.
        class Analytics

        class ExtData
    }
}
