/*
 * Holds the booking result for one user: a success flag, a status and several UTC time strings,
 * all of them optional.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The annotation lets Moshi find UserBookingDetailsJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class UserBookingDetails(
        @Json(name = "success") val success: Boolean? = null,
        @Json(name = "userId") val userId: String? = null,
        @Json(name = "status") val status: String? = null,
        @Json(name = "bookedOnUtc") val bookedOnUtc: String? = null,
        @Json(name = "reminderOnUtc") val reminderOnUtc: String? = null,
        @Json(name = "waitingListOnUtc") val waitingListOnUtc: String? = null
)
