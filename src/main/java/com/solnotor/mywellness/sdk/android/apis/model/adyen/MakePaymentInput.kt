/*
 * Describes the body of a payment request as a Moshi-serializable value, with a recurring flag
 * that defaults to true. The generated adapters in this package read and write it field by field,
 * under the JSON names given in each @Json annotation.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Represent the input parameter for the payment request.
 */
@JsonClass(generateAdapter = true)
data class MakePaymentInput (
        @Json(name = "amount")
        val amount: Amount,

        @Json(name = "reference")
        val reference: String,

        @Json(name = "paymentMethod")
        val paymentMethod: Payment,

        @Json(name = "returnUrl")
        val returnUrl: String,

        @Json(name = "merchantAccount")
        val merchantAccount: String,

        @Json(name = "enableRecurring")
        val enableRecurring: Boolean = true) {
    /**
     * Holds the card fields as nullable strings, so any of them may be absent or null in JSON
     * without failing the parse.
     */
    @JsonClass(generateAdapter = true)
    data class Payment(
            @Json(name = "encryptedExpiryMonth")
            val encryptedExpiryMonth: String?,

            @Json(name = "encryptedSecurityCode")
            val encryptedSecurityCode: String?,

            @Json(name = "type")
            val type: String?,

            @Json(name = "encryptedExpiryYear")
            val encryptedExpiryYear: String?,

            @Json(name = "encryptedCardNumber")
            val encryptedCardNumber: String?
    )
}
