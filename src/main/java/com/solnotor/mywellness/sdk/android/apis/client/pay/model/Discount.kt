/*
 * Holds a currency, an isZeroDecimal flag kept as a string, and four nullable integer amounts, and
 * each JSON key matches its property name exactly.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Discount(
    @Json(name = "currency")
    var currency: String?,
    @Json(name = "isZeroDecimal")
    var isZeroDecimal: String?,
    @Json(name = "couponProductAmount")
    var couponProductAmount: Int?,
    @Json(name = "netAmount")
    var netAmount: Int?,
    @Json(name = "taxAmount")
    var taxAmount: Int?,
    @Json(name = "totalAmount")
    var totalAmount: Int?
)
