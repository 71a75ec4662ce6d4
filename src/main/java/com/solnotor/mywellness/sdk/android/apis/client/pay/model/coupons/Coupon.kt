/*
 * Holds one coupon read from JSON: identity, display texts, type, amount as a string, and a
 * redemption period.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All six properties default to null, so any missing key leaves that property null.
 */
@JsonClass(generateAdapter = true)
data class Coupon (
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "type")
    val type: CouponType? = null,
    @Json(name = "amount")
    val amount: String? = null,
    @Json(name = "redemptionPeriod")
    val redemptionPeriod: RedemptionPeriod? = null
)
