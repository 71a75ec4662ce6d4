/*
 * Holds a marketing-consent flag plus user, facility and contact strings, each mapped to a JSON
 * key by @Json. Every property has a default, false or an empty string, so any of them can be
 * omitted at construction.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareContactsInfo(
	@Json(name = "userMarketingActivities")
	var userMarketingActivities: Boolean = false,
	@Json(name = "userId")
	var userId: String = "",
	@Json(name = "facilityId")
	var facilityId: String = "",
	@Json(name = "email")
	var email: String = "",
	@Json(name = "phoneNumber")
	var phoneNumber: String = "",
	@Json(name = "country")
	var country: String = "",
	@Json(name = "notes")
	var notes: String = "",
)
