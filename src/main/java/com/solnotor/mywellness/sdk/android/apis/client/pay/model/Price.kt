/*
 * Describes a price as read from JSON, with fields for amount, currency, a zero-decimal flag,
 * optional recurring details and a type, all of them nullable.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Price(
    @Json(name = "amount")
    var amount: Int?,
    @Json(name = "currency")
    var currency: String?,
    @Json(name = "isZeroDecimal")
    var isZeroDecimal: Boolean?,
    @Json(name = "recurring")
    var recurring: Recurring?,
    @Json(name = "type")
    var type: String?
)
