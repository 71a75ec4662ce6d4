package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * channel falls back to "Android" only when the key is absent on read. Output always includes it.
 */
@JsonClass(generateAdapter = true)
data class GetPaymentMethodsInput (
    /**
    * The merchant account identifier.
    */
    @Json(name = "merchantAccount")
    val merchantAccount: String,
    /** The country code. */
    @Json(name = "countryCode")
    val countryCode: String,
    /** Indicates the amount for which to use the payment methods. */
    @Json(name = "amount")
    val amount: Amount,
    @Json(name = "channel")
    val channel: String = "Android"
)
