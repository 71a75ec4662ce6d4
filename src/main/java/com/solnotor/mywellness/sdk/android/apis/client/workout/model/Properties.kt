package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data model for a [Properties] for workouts.
 *
 * @property unitOfMeasure The unit of measure
 * @property numberOfDecimals The number of decimals of the measurement
 * @property measurementUnitFormat The format of the measurement
 * @property isCalculated If it has been calculated
 * @property value The value of the field
 * @property formattedDisplayValue The formatted display value of the field
 * @property formattedValue The formatted value of the field
 * @property physicalProperty The physical property of the field
 * @property displayValue The display value of the field
 * @property unitOfMeasureShortString The unit of measure short string
 * @property displayName The display name
 * @property name The name
 */

@JsonClass(generateAdapter = true)
public data class Properties(
    @Json(name = "unitOfMeasure") val unitOfMeasure: String? = null,
    @Json(name = "numberOfDecimals") val numberOfDecimals: Int? = null,
    @Json(name = "measurementUnitFormat") val measurementUnitFormat: String? = null,
    @Json(name = "isCalculated") val isCalculated: Boolean? = null,
    @Json(name = "value") val value: Double? = null,
    @Json(name = "formattedDisplayValue") val formattedDisplayValue: String? = null,
    @Json(name = "formattedValue") val formattedValue: String? = null,
    @Json(name = "physicalProperty") val physicalProperty: String? = null,
    @Json(name = "displayValue") val displayValue: Double? = null,
    @Json(name = "unitOfMeasureShortString") val unitOfMeasureShortString: String? = null,
    @Json(name = "displayName") val displayName: String? = null,
    @Json(name = "name") val name: String? = null,
)
