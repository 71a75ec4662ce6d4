/*
 * Money amount: a whole-number `value` paired with a `currency` string, both required.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentDataAmount (
    @Json(name = "value")
    val value: Long,
    @Json(name = "currency")
    val currency: String
)
