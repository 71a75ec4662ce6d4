/*
 * Carries the fields of a membership freeze request, all optional, where the property startdate
 * maps to the JSON name startDate.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipFreezeInput(
    @Json(name = "reason") val reason: String? = null,
    @Json(name = "startDate") val startdate: String? = null,
    @Json(name = "numberOfMonths") val numberOfMonths: Int? = null,
)
