/*
 * Pairs a coupon code with a product as a JSON object; both fields are optional and default to
 * null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponsPrevalidateBody (
    @Json(name = "couponCode")
    val couponCode: String? = null,
    @Json(name = "product")
    val product: String? = null
)
