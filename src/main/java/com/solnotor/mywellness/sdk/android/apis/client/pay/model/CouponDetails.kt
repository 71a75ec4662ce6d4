/*
 * Holds one coupon's details; each property is nullable and bound to the JSON key named in its
 * @Json annotation.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.RedemptionPeriod

/**
 * CouponDetailsJsonAdapter repeats every key below in its own options list and writer calls, so a
 * change to a key must be made in both places.
 */
@JsonClass(generateAdapter = true)
data class CouponDetails(
    @Json(name = "couponId") val couponId: String?,
    @Json(name = "couponStatus") val couponStatus: String?,
    @Json(name = "couponReedemedOn") val couponReedemedOn: String?,
    @Json(name = "redemptionPeriod") val redemptionPeriod: RedemptionPeriod?,
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "code") val code: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "percentOff") val percentOff: Int?,
    @Json(name = "amountOff") val amountOff: Int?
)
