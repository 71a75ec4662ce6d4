package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data model for an exercise, including its properties, steps, and media.
 *
 * @property name The name of the exercise.
 * @property move The move value of the exercise.
 * @property calories Calories of the exercise.
 * @property equipmentName Name of the equipment used.
 * @property equipmentType Type of equipment.
 * @property position Position of the exercise.
 * @property physicalActivityId Identifier of the physical activity.
 * @property canBeDoneOnEquipments Equipment values the exercise can be done on.
 * @property targetProperty Target property of the exercise.
 * @property physicalActivityType Type of physical activity.
 * @property pictureUrl URL for an image representing the exercise.
 * @property tutorialVideoUrl URL for a tutorial video of the exercise.
 * @property videoUrl URL for a video of the exercise.
 * @property properties List of properties describing the exercise.
 * @property steps List of steps involved in the exercise.
 * @property extData Additional extended data.
 */
@JsonClass(generateAdapter = true)
data class ExerciseModel(
    @Json(name = "name")
    val name: String?,
    @Json(name = "move")
    val move: Int?,
    @Json(name = "calories")
    val calories: Int?,
    @Json(name = "equipmentName")
    val equipmentName: String?,
    @Json(name = "equipmentType")
    val equipmentType: String?,
    @Json(name = "position")
    val position: Int?,
    @Json(name = "physicalActivityId")
    val physicalActivityId: String?,
    @Json(name = "canBeDoneOnEquipments")
    val canBeDoneOnEquipments: List<Int>?,
    @Json(name = "targetProperty")
    val targetProperty: String?,
    @Json(name = "physicalActivityType")
    val physicalActivityType: String?,
    @Json(name = "pictureUrl")
    val pictureUrl: String?,
    @Json(name = "tutorialVideoUrl")
    val tutorialVideoUrl: String?,
    @Json(name = "videoUrl")
    val videoUrl: String?,
    @Json(name = "properties")
    val properties: List<PropertyModel>?,
    @Json(name = "steps")
    val steps: List<StepModel>?,
    @Json(name = "extData")
    val extData: Map<String, String>?,
)
