/*
 * Holds the category types and trainers that an aggregator filters by; each list becomes empty
 * when its key is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AggregatorFilterModel(
    @Json(name = "categoryTypes") val categoryTypes: List<String> = emptyList(),
    @Json(name = "trainers") val trainers: List<String> = emptyList()
)
