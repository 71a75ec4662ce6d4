/*
 * Holds one named property read from JSON: a raw value and a display value as nullable Floats,
 * plus nullable strings for the labels, the unit and a preformatted display value.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PropertyModel(
    @Json(name = "name")
    val name: String?,
    @Json(name = "displayName")
    val displayName: String?,
    @Json(name = "unitOfMeasure")
    val unitOfMeasure: String?,
    @Json(name = "value")
    val value: Float?,
    @Json(name = "displayValue")
    val displayValue: Float?,
    @Json(name = "formattedDisplayValue")
    val formattedDisplayValue: String? = null,
    @Json(name = "unitOfMeasureShortString")
    val unitOfMeasureShortString: String? = null
)
