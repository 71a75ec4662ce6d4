/*
 * Holds four nullable integer amounts, each defaulting to null when its JSON key is missing.
 * Nothing here checks how the amounts relate to each other.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotalDiscountDetails(

    @Json(name = "totalAmount")
    val totalAmount: Int? = null,

    @Json(name = "netAmount")
    val netAmount: Int? = null,

    @Json(name = "taxAmount")
    val taxAmount: Int? = null,

    @Json(name = "discountAmount")
    val discountAmount: Int? = null
)
