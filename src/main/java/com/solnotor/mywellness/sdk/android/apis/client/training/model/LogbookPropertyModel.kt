/*
 * Holds one named property with its unit and two float values. An absent float key takes
 * Float.MIN_VALUE, the smallest positive float, not zero.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogbookPropertyModel(
    @Json(name = "property") val property: String? = null,
    @Json(name = "um") val um: String? = null,
    @Json(name = "value") val value: Float = Float.MIN_VALUE,
    @Json(name = "displayValue") val displayValue: Float = Float.MIN_VALUE
)
