/*
 * Response body holding the list of events from the key "data", which is empty when that key is
 * missing.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventsResponse(
    @Json(name = "data")
    val data: List<EventModel> = emptyList()
)
