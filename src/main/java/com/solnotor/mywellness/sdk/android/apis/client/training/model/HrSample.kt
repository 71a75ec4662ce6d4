/*
 * Nullable time and heart rate ints under the JSON keys "t" and "hr", each defaulting to null when
 * omitted.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HrSample(
    @Json(name = "t")
    val time: Int? = null,

    @Json(name = "hr")
    val heartRate: Int? = null,
)
