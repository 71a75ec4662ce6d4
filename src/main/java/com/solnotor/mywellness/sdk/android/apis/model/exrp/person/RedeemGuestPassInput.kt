/*
 * Immutable value of three required string IDs, which Moshi serializes as a JSON object whose keys
 * equal the property names.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemGuestPassInput(
    @Json(name = "sourceUserId")
    val sourceUserId: String,
    @Json(name = "facilityUserId")
    val facilityUserId: String,
    @Json(name = "clipCardId")
    val clipCardId: String,
)
