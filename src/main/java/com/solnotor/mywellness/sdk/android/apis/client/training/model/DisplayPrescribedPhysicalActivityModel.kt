package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data model for displaying prescribed physical activity details.
 *
 * @property target The target of the activity.
 * @property properties List of properties describing the activity.
 * @property steps List of steps involved in the activity.
 */
@JsonClass(generateAdapter = true)
data class DisplayPrescribedPhysicalActivityModel(
    @Json(name = "target")
    val target: String?,
    @Json(name = "properties")
    val properties: List<PropertyModel>?,
    @Json(name = "steps")
    val steps: List<PropertyModel>?,
)
