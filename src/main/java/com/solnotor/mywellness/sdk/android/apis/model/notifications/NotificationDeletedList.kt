/*
 * Holds the boolean result of a notification delete, false when not given.
 */
package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationDeletedList(
    @Json(name = "result") val result: Boolean = false
)
