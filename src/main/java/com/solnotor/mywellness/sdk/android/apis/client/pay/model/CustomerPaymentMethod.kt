/*
 * Describes a stored payment method as read from JSON, with a nested Details object that holds the
 * card or bank fields; every property is nullable, so any key may be absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerPaymentMethod(
    @Json(name = "default") val default: Boolean?,
    @Json(name = "details") val details: Details?,
    @Json(name = "id") val id: String?,
    @Json(name = "type") val type: String?
) {
    /**
     * Keys are snake_case in the JSON and camelCase here; the key "object" maps to objectX, and
     * the expiration month and year are kept as strings.
     */
    @JsonClass(generateAdapter = true)
    data class Details(
        @Json(name = "account_holder_name") val accountHolderName: String?,
        @Json(name = "bank_code") val bankCode: String?,
        @Json(name = "bank_name") val bankName: String?,
        @Json(name = "branch_code") val branchCode: String?,
        @Json(name = "brand") val brand: String?,
        @Json(name = "country") val country: String?,
        @Json(name = "expiration_month") val expirationMonth: String?,
        @Json(name = "expiration_year") val expirationYear: String?,
        @Json(name = "last4") val last4: String?,
        @Json(name = "object") val objectX: String?,
        @Json(name = "routing_number") val routingNumber: String?,
        @Json(name = "status") val status: String?
    )
}
