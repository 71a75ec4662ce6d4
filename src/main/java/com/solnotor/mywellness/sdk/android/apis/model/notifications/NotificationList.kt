package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Notification List
 * The List of notification ids
 */
@JsonClass(generateAdapter = true)
data class NotificationList(

        @Json(name = "notificationIds")
        var notificationIds: MutableList<String> = mutableListOf()
)
