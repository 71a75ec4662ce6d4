/*
 * Carries the fields of a membership transfer request, each an optional string stored under the
 * same JSON name as its property.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipTransferInput(
    @Json(name = "transferDate") val transferDate: String? = null,
    @Json(name = "clubName") val clubName: String? = null,
    @Json(name = "newMemberShipType") val newMemberShipType: String? = null,
)
