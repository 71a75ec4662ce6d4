/*
 * Maps the JSON keys "t" and "hr" to the nullable properties t and vs.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeartRateModel(
        @Json(name = "t") val t: Long?,
        @Json(name = "hr") val vs: Int?
)
