/*
 * Moshi model of card details in which every field, including month, year and last four digits, is
 * a nullable string with no default.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodDetails(
    @Json(name = "brand") val brand: String?,
    @Json(name = "expMonth") val expMonth: String?,
    @Json(name = "expYear") val expYear: String?,
    @Json(name = "last4") val last4: String?
)
