/*
 * Moshi model of a payment method, holding optional billing details (with an optional nested
 * address) and an optional card. Generated adapters read each class; every string defaults to
 * empty and every number to zero, so absent JSON fields yield those values instead of failing.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethod(
    @Json(name = "billingDetails") val billingDetails: BillingDetails? = null,
    @Json(name = "card") val card: Card? = null,
) {
    @JsonClass(generateAdapter = true)
    data class BillingDetails(
        @Json(name = "email") val email: String = "",
        @Json(name = "name") val name: String = "",
        @Json(name = "phone") val phone: String = "",
        @Json(name = "address") val address: Address? = null,
    ) {

        @JsonClass(generateAdapter = true)
        data class Address(
            @Json(name = "city") val city: String = "",
            @Json(name = "country") val country: String = "",
            @Json(name = "line1") val line1: String = "",
            @Json(name = "line2") val line2: String = "",
            @Json(name = "postalCode") val postalCode: String = "",
            @Json(name = "state") val state: String = "",
        )
    }

    /**
     * last4digits is an Int, so leading zeros of the digits are not kept; expMonth and expYear
     * read as 0 when absent.
     */
    @JsonClass(generateAdapter = true)
    data class Card(
        @Json(name = "brand") val brand: String = "",
        @Json(name = "expMonth") val expMonth: Int = 0,
        @Json(name = "expYear") val expYear: Int = 0,
        @Json(name = "last4digits") val last4digits: Int = 0,
    )
}
