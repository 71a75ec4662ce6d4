/*
 * Describes one step; when a key is absent from JSON, target becomes null, position Int.MIN_VALUE
 * and properties an empty list.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StepModel(
    @Json(name = "target")
    val target: String? = null,

    @Json(name = "position")
    val position: Int = Int.MIN_VALUE,

    @Json(name = "properties")
    val properties: List<PropertyModel> = emptyList(),
)
