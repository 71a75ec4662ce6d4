/*
 * Holds optional min, max and step integers that map to JSON keys of the same names, with every
 * value defaulting to null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DurationConstraints(
    @Json(name = "min") val min: Int? = null,
    @Json(name = "max") val max: Int? = null,
    @Json(name = "step") val step: Int? = null,
)
