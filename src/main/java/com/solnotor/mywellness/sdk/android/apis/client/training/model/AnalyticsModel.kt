/*
 * Holds the four nullable lists of a training analytics JSON object, where the Kotlin property
 * descriptors is read from the JSON key descriptor.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsModel(
    @Json(name = "descriptor")
    val descriptors: List<DescriptorModel>?,
    @Json(name = "samples")
    val samples: List<SampleModel>?,
    @Json(name = "laps")
    val laps: List<LapsModel>?,
    @Json( name = "heartRate")
    val heartRate : List<HeartRateModel>?
)
