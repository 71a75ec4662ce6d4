package com.solnotor.mywellness.sdk.android.apis.client.iot.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Contains the response to a publish of events.
 *
 * @property result outcome of the publish.
 */
@JsonClass(generateAdapter = true)
data class PublishEventsResponse(
    @param:Json(name = "result") val result: Boolean = false
)
