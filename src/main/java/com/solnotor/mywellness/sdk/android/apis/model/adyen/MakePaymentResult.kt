/*
 * Models the outcome of a payment request as read from JSON with Moshi, keyed by the names given
 * in each @Json annotation. Only resultCode is required. The reference, card details, follow-up
 * action and payment data may be null. The nested Action, its Data and AdditionalData are each
 * read by their own generated adapter, which the outer adapter gets from Moshi.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MakePaymentResult(
    @Json(name = "resultCode") val resultCode: ResultCode,
    @Json(name = "pspReference") val pspReference: String?,

    @Json(name = "additionalData") val additionalData: AdditionalData?,
    @Json(name = "action") val action: Action?,

    @Json(name = "paymentData") val paymentData: String?,
) {
    /**
     * Both fields are non-null, so MakePaymentResult_ActionJsonAdapter throws when either is
     * missing or null.
     */
    @JsonClass(generateAdapter = true)
    data class Action(
        @Json(name = "type") val type: String,
        @Json(name = "paymentData") val paymentData: Data
    ) {
        /**
         * All four fields are nullable, so an empty JSON object decodes to a Data whose fields are
         * all null.
         */
        @JsonClass(generateAdapter = true)
        data class Data(
            @Json(name = "method") val method: String?,
            @Json(name = "url") val url: String?,
            @Json(name = "token") val token: String?,
            @Json(name = "qrCodeData") val qrCodeData: String?
        )
    }

    /**
     * The last key contains a dot, and Moshi matches it as one flat name, not as a nested path.
     * Only cardPaymentMethod is nullable.
     */
    @JsonClass(generateAdapter = true)
    data class AdditionalData(
        @Json(name = "cardBin") val cardBin: String,
        @Json(name = "cardHolderName") val cardHolderName: String,
        @Json(name = "cardSummary") val cardSummary: String,
        @Json(name = "cardPaymentMethod") val cardPaymentMethod: String?,
        @Json(name = "expiryDate") val expiryDate: String,
        @Json(name = "recurring.recurringDetailReference") val recurringReferenceId: String
    )
}
