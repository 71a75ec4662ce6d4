/*
 * Holds one content aggregator read from JSON. Its three strings may be null, and its two lists
 * fall back to empty when their keys are absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentAggregatorModel(
@Json(name = "aggregatorContentType") val aggregatorContentType: String? = null,
@Json(name = "id") val id: String? = null,
@Json(name = "label") val label: String? = null,
@Json(name = "contentAggregationsEntities") val contentAggregationsEntity: List<ContentAggregationsEntity> = emptyList(),
@Json(name = "tags") val tags: List<String> = emptyList()
)
