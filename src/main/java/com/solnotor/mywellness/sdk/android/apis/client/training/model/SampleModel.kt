/*
 * Pairs a nullable Long time with a nullable list of Float values, with a Moshi-generated adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SampleModel(
    /**
     * Sample time
     */
    @Json(name = "t")
    val t: Long?,

    /**
     * Sample values
     */
    @Json(name = "vs")
    val vs: List<Float>?,
)
