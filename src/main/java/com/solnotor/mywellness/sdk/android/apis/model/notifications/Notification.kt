/*
 * Holds one notification decoded with Moshi, each property read from the JSON key of the same
 * name. Every property has a default, so a notification can be built from a partial object, and
 * its nested payload is a NotificationData.
 */
package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Notification(
    @Json(name = "id") val id: String = "",
    @Json(name = "read") val read: Boolean = false,
    @Json(name = "title") val title: String = "",
    @Json(name = "macroTopic") val macroTopic: String = "",
    @Json(name = "microTopic") val microTopic: String = "",
    @Json(name = "timestamp") val timestamp: Date = Date(),
    @Json(name = "pictureUrl") val pictureUrl: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "data") val data: NotificationData = NotificationData()
)
