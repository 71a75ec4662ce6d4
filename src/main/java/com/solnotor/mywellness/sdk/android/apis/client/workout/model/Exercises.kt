/*
 * Maps one exercise of a workout from JSON through Moshi, matching each key to a constructor
 * property by its @Json name and nesting Step, BodyParts, Constraints, Properties and Muscles
 * models as lists. Every property is nullable and defaults to null, so a key absent from the
 * payload leaves its property null instead of failing the parse.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Exercises(
    @Json(name = "calories")val calories: Int? = null,
    @Json(name = "videoUrl")val videoUrl: String? = null,
    @Json(name = "doneCalories")val doneCalories: Int? = null,
    @Json(name = "pictureUrl")val pictureUrl: String? = null,
    @Json(name = "equipmentName")val equipmentName: String? = null,
    @Json(name = "equipmentConnectedDevice")val equipmentConnectedDevice: String? = null,
    @Json(name = "tutorialVideoUrl")val tutorialVideoUrl: String? = null,
    @Json(name = "equipmentFamily")val equipmentFamily: String? = null,
    @Json(name = "doneOn")val doneOn: Date? = null,
    @Json(name = "steps")val steps: List<Step>? = null,
    @Json(name = "target")val target: String? = null,
    @Json(name = "equipmentCode")val equipmentCode: Int? = null,
    @Json(name = "executionStatus")val executionStatus: String? = null,
    @Json(name = "physicalActivityId")val physicalActivityId: String? = null,
    @Json(name = "duration")val duration: Int? = null,
    @Json(name = "physicalActivityType")val physicalActivityType: String? = null,
    @Json(name = "bodyParts")val bodyParts: List<BodyParts>? = null,
    @Json(name = "canBeDoneOnEquipments")val canBeDoneOnEquipments: List<Int>? = null,
    @Json(name = "position")val position: Int? = null,
    @Json(name = "name")val name: String? = null,
    @Json(name = "hasBeenAdded")val hasBeenAdded: Boolean? = null,
    @Json(name = "constraints")val constraints: List<Constraints>? = null,
    @Json(name = "doneMove")val doneMove: Int? = null,
    @Json(name = "properties")val properties: List<Properties>? = null,
    @Json(name = "executionProperties")val executionProperties: List<String>? = null,
    @Json(name = "changeSide")val changeSide: Boolean? = null,
    @Json(name = "extData")val extData: Map<String, String>? = null,
    @Json(name = "qrCodeEnabledOnTraining")val qrCodeEnabledOnTraining: Boolean? = null,
    @Json(name = "equipmentPictureUrl")val equipmentPictureUrl: String? = null,
    @Json(name = "move")val move: Int? = null,
    @Json(name = "targets")val targets: List<String>? = null,
    @Json(name = "idCr")val idCr: Int? = null,
    @Json(name = "muscles")val muscles: List<Muscles>? = null,
    @Json(name = "shortName")val shortName: String? = null,
)
