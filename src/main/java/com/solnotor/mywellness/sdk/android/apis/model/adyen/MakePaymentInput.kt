package com.solnotor.mywellness.sdk.android.apis.model.adyen

import jsonbinding.JsonModel
import jsonbinding.JsonName

/**
 * Represent the input parameter for the payment request.
 */
@JsonModel(generateAdapter = true)
data class MakePaymentInput (
        @JsonName(name = "amount")
        val amount: Amount,

        @JsonName(name = "reference")
        val reference: String,

        @JsonName(name = "paymentMethod")
        val paymentMethod: Payment,

        @JsonName(name = "returnUrl")
        val returnUrl: String,

        @JsonName(name = "merchantAccount")
        val merchantAccount: String,

        @JsonName(name = "enableRecurring")
        val enableRecurring: Boolean = true) {
    /**
     * All card fields are nullable, so any of them may be absent. Every outer field is required
     * except enableRecurring, which defaults to true.
     */
    @JsonModel(generateAdapter = true)
    data class Payment(
            @JsonName(name = "encryptedExpiryMonth")
            val encryptedExpiryMonth: String?,

            @JsonName(name = "encryptedSecurityCode")
            val encryptedSecurityCode: String?,

            @JsonName(name = "type")
            val type: String?,

            @JsonName(name = "encryptedExpiryYear")
            val encryptedExpiryYear: String?,

            @JsonName(name = "encryptedCardNumber")
            val encryptedCardNumber: String?
    )
}
