package com.solnotor.mywellness.sdk.android.apis.client.iot.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Describes the object that should be used to send events in a "publish" call.
 *
 * @param category event category.
 * @param action event action.
 * @param data additional data of the event.
 * @param sessionId unique ID of the session.
 * @param serial serial number of the device that the event refers to (if applicable).
 * @param facilityId ID of the facility the event refers to (if applicable).
 * @param channelId ID of the channel the event refers to.
 * @param timeStamp timestamp of the event.
 * @param userId ID of the user the event refers to (if applicable).
 */
@JsonClass(generateAdapter = true)
data class PublishEvent(
    @param:Json(name = "category") val category: String = "",
    @param:Json(name = "action") val action: String = "",
    @param:Json(name = "data") val data: Map<String, Any>? = null,
    @param:Json(name = "sessionId") val sessionId: String = "",
    @param:Json(name = "serial") val serial: String = "",
    @param:Json(name = "facilityId") val facilityId: String = "",
    @param:Json(name = "channelId") val channelId: String = "",
    @param:Json(name = "timeStamp") val timeStamp: Long = 0,
    @param:Json(name = "userId") val userId: String? = null
)
