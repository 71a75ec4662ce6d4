/*
 * Holds the nested payload of a notification: an alert string, a NotificationMessage and two topic
 * strings, each defaulting to empty when not given.
 */
package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationData(
    @Json(name = "notificationAlert") val notificationAlert: String = "",
    @Json(name = "notificationMessage") val notificationMessage: NotificationMessage = NotificationMessage(),
    @Json(name = "macroTopics") val macroTopics: String = "",
    @Json(name = "microTopics") val microTopics: String = ""
)
