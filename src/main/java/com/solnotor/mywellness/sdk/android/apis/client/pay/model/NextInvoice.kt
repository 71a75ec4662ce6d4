/*
 * Data holder that Moshi maps to a JSON object whose six keys match its property names; every
 * field is nullable, so absent or null keys give null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NextInvoice(
    @Json(name = "attemptAt")
    val attemptAt: Int?,
    @Json(name = "couponId")
    val couponId: String?,
    @Json(name = "discount")
    val discount: Int?,
    @Json(name = "totalAmount")
    val totalAmount: Int?,
    @Json(name = "netAmount")
    val netAmount: Int?,
    @Json(name = "taxAmount")
    val taxAmount: Int?
)
