/*
 * Moshi-decoded unread count, zero by default, and the latest timestamp. The timestamp needs a
 * Date adapter on the Moshi instance.
 */
package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class NotificationUnread(
    val unreadCount: Int = 0,
    val mostRecentTimestamp: Date? = null
)
