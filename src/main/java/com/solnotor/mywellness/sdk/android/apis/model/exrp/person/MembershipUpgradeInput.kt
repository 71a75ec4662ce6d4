/*
 * Carries the fields of a membership upgrade request, a transfer date and a new membership type,
 * both optional strings.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipUpgradeInput(
    @Json(name = "transferDate") val transferDate: String? = null,
    @Json(name = "newMemberShipType") val newMemberShipType: String? = null,
)
