/*
 * Request body listing channel ids and an Int date range; none of its three properties has a
 * default, so all are required.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventsSearchBody(
    @Json(name = "channelIds")
    val channelIds: List<String>,
    @Json(name = "dateFrom")
    val dateFrom: Int,
    @Json(name = "dateTo")
    val dateTo: Int
)
