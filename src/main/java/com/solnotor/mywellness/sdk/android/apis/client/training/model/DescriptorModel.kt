/*
 * Holds a descriptor read from the JSON keys "i" and "pr", both nullable, so either may be absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DescriptorModel(
    @Json(name = "i") val i: Int?,
    @Json(name = "pr") val property: DescriptorPropertyModel?,
)
