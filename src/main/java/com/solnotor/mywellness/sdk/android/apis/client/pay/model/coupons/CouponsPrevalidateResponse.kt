/*
 * Holds a coupon prevalidation result as four nullable properties that default to null, so any
 * JSON key may be missing.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponsPrevalidateResponse(

    @Json(name = "isZeroDecimal")
    val isZeroDecimal: Boolean? = null,

    @Json(name = "currency")
    val currency: String? = null,

    @Json(name = "totalDiscountDetails")
    val totalDiscountDetails: TotalDiscountDetails? = null,

    @Json(name = "coupon")
    val coupon: Coupon? = null
)
