package com.solnotor.mywellness.sdk.android.apis.client.iot.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Describes the request used to publish events.
 *
 * @property events contains the list of [PublishEvent] objects.
 */
@JsonClass(generateAdapter = true)
data class PublishEventRequest(
    @param:Json(name = "events") val events: List<PublishEvent> = emptyList()
)
