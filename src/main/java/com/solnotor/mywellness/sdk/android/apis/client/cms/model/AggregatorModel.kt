/*
 * Describes an aggregator entry as read from JSON. Every property is optional: missing scalars and
 * filters become null, missing lists become empty, and filters holds a nested
 * AggregatorFilterModel.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AggregatorModel(
    @Json(name = "id") val id: String? = null,
    @Json(name = "label") val label: String? = null,
    @Json(name = "contentType") val contentType: String? = null,
    @Json(name = "position") val position: Int? = null,
    @Json(name = "sortList") val sortList: List<String> = emptyList(),
    @Json(name = "staticContentsId") val staticContentsId: List<String> = emptyList(),
    @Json(name = "filters") val filters: AggregatorFilterModel? = null,
    @Json(name = "tags") val tags: List<String> = emptyList()
)
