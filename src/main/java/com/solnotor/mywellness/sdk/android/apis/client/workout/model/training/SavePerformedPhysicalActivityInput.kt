/*
 * Maps a JSON object to and from Kotlin by way of Moshi, as one mutable class whose properties are
 * all nullable and default to null. Callers can therefore build an instance with any subset of
 * fields, by named arguments or by setting properties afterwards. Each @Json name equals its
 * property name, so renaming a property does not change the wire key as long as the annotation is
 * kept. Nested values such as summaryData, adjustments and suggestedExerciseData are read and
 * written by their own adapters. Moshi has no built-in adapter for java.util.Date, so performedOn
 * needs one registered on the Moshi instance used with this class.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.ConnectedDeviceTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.GenericPhysicalActivityData
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityTargetTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.StrategyTypes
import java.util.Date

/**
 * Moshi's code generator builds the adapter for this class at compile time. Because every
 * constructor parameter has a default, a key missing from the input leaves that property null.
 * When writing, Moshi leaves null properties out unless the writer is set to serialize nulls.
 */
@JsonClass(generateAdapter = true)
class SavePerformedPhysicalActivityInput (
    @Json(name = "summaryData")
    var summaryData: GenericPhysicalActivityData? = null,
    @Json(name = "targetType")
    var targetType: PhysicalActivityTargetTypes? = null,
    @Json(name = "token")
    var token: String? = null,
    @Json(name = "updateAdjustmentsIfExisting")
    var updateAdjustmentsIfExisting: Boolean? = null,
    @Json(name = "adjustments")
    var adjustments: List<Adjustment>? = null,
    @Json(name = "analiticsData")
    var analiticsData: AnaliticsPhysicalActivityData? = null,
    @Json(name = "createTgsBuffer")
    var createTgsBuffer: Boolean? = null,
    @Json(name = "deviceTypes")
    var deviceTypes: ConnectedDeviceTypes? = null,
    // Indicates the type of performed exercise
    @Json(name = "doneAs")
    var doneAs: PhysicalActivityStatusTypes? = null,
    @Json(name = "eqToken")
    var eqToken: String? = null,
    @Json(name = "equipmentCode")
    var equipmentCode: Int? = null,
    // An optional string valued dictionary associated to exercise.
    @Json(name = "extData")
    var extData: Map<String, String?>? = null,

    @Json(name = "facilityId")
    var facilityId: String? = null,
    @Json(name = "facilityUrl")
    var facilityUrl: String? = null,

    @Json(name = "idCr")
    var idCr: Int? = null,
    @Json(name = "inputBuffer")
    var inputBuffer: String? = null,
    @Json(name = "inputData")
    var inputData: GenericPhysicalActivityData? = null,
    // When true the exercise has been created by a manual input

    @Json(name = "manuallyDone")
    var manuallyDone: Boolean? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "onLine")
    var onLine: Boolean? = null,
    @Json(name = "outputBuffer")
    var outputBuffer: String? = null,
    // Exercise date
    @Json(name = "performedOn")
    var performedOn: Date? = null,
    @Json(name = "physicalActivityCode")
    var physicalActivityCode: Int? = null,
    @Json(name = "physicalActivityId")
    var physicalActivityId: String? = null,
    @Json(name = "pictureUrl")
    var pictureUrl: String? = null,
    @Json(name = "position")
    var position: Int? = null,
    @Json(name = "serialNumber")
    var serialNumber: String? = null,
    @Json(name = "startedExeId")
    var startedExeId: String? = null,
    @Json(name = "strategy")
    var strategy: StrategyTypes? = null,
    @Json(name = "suggestedExerciseData")
    var suggestedExerciseData: UpdateSuggestedExerciseData? = null,
)
