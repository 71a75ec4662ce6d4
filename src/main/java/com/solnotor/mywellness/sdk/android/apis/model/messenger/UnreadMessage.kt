package com.solnotor.mywellness.sdk.android.apis.model.messenger

import com.squareup.moshi.Json

/**
 * The unread messages of one conversation, as the unread-messages call lists them. Has no generated
 * adapter; it is read by reflection (moshi-kotlin's KotlinJsonAdapterFactory).
 */
data class UnreadMessage(
    @Json(name = "conversationId") val conversationId: String = "",
    @Json(name = "unreadMessageCount") val unreadMessageCount: Int = 0
)
