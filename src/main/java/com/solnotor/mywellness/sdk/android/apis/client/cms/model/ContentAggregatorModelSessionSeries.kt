/*
 * Holds an aggregator whose entities are ContentAggregationsEntitySessionSeries items; it has
 * three nullable strings and an entity list that defaults to empty, with no tags.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentAggregatorModelSessionSeries(
@Json(name = "aggregatorContentType") val aggregatorContentType: String? = null,
@Json(name = "id") val id: String? = null,
@Json(name = "label") val label: String? = null,
@Json(name = "contentAggregationsEntities") val contentAggregationsEntitySessionSeries: List<ContentAggregationsEntitySessionSeries> = emptyList()
)
