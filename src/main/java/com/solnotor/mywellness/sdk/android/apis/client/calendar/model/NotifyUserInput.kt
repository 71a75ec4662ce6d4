/*
 * Carries four required values, an Int date and three String ids; none is nullable or defaulted,
 * so the JSON must supply all of them.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
data class NotifyUserInput(
		@Json(name="date")
		val date: Int,
		@Json(name="eventId")
		val eventId: String,
		@Json(name="userId")
		val userId: String,
		@Json(name="facilityId")
		val facilityId: String
)
