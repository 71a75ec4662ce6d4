package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Table of the workout session exercises
 * @property executionStatus Status of the current exercise
 * @property changeSide Side
 * @property idCr Cr ID
 * @property move Move
 * @property isCardio is cardio
 * @property position Exercise position inside the routine
 * @property equipmentName Name of the machine
 * @property canBeDoneOnEquipments Suggested machines
 * @property equipmentPictureUrl Picture of the machine
 * @property videoUrl Url of the exercise video
 * @property equipmentConnectedDevice Connected device
 * @property name Name of the movement
 * @property equipmentType Machine type
 * @property extData Machine properties
 * @property properties List of properties that have to be set over the equipment
 * @property physicalActivityId Id of the physical activity
 * @property physicalActivityType Type of the physical activity
 * @property target Training Technique
 * @property targetProperty Target Property of the exercise if present
 */
@JsonClass(generateAdapter = true)
data class WorkoutSessionExerciseModel(
        @Json(name = "calories") val calories: Int? = null,
        @Json(name = "canBeDoneOnEquipments") val canBeDoneOnEquipments: List<Int>? = null,
        @Json(name = "changeSide") val changeSide: Boolean? = null,
        @Json(name = "doneCalories") val doneCalories: Int? = null,
        @Json(name = "doneMove") val doneMove: Int? = null,
        @Json(name = "doneOn") val doneOn: java.util.Date? = null,
        @Json(name = "duration") val duration: Int? = null,
        @Json(name = "equipmentCode") val equipmentCode: Int? = null,
        @Json(name = "equipmentConnectedDevice") val equipmentConnectedDevice: Boolean? = null,
        @Json(name = "equipmentName") val equipmentName: String? = null,
        @Json(name = "equipmentPictureUrl") val equipmentPictureUrl: String? = null,
        @Json(name = "equipmentType") val equipmentType: String? = null,
        @Json(name = "executionStatus") val executionStatus: String? = null,
        @Json(name = "extData") val extData: Map<String, String>? = null,
        @Json(name = "idCr") val idCr: Int? = null,
        @Json(name = "isCardio") val isCardio: Boolean? = null,
        @Json(name = "move") val move: Int? = null,
        @Json(name = "muscles") val muscles: List<com.solnotor.mywellness.sdk.android.apis.client.workout.model.Muscles>? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "physicalActivityId") val physicalActivityId: String? = null,
        @Json(name = "physicalActivityType") val physicalActivityType: String? = null,
        @Json(name = "pictureUrl") val pictureUrl: String? = null,
        @Json(name = "position") val position: Int? = null,
        @Json(name = "properties") val properties: List<com.solnotor.mywellness.sdk.android.apis.client.training.model.PropertyModel>? = null,
        @Json(name = "steps") val steps: List<com.solnotor.mywellness.sdk.android.apis.client.training.model.StepModel>? = null,
        @Json(name = "target") val target: String? = null,
        @Json(name = "targetProperty") val targetProperty: String? = null,
        @Json(name = "videoUrl") val videoUrl: String? = null
)
