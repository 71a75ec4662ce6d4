/*
 * Pairs an externalId with an encryptedCardDetails string, each defaulting to empty when absent
 * from JSON.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness.accountReceivable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateCreditCardPaymentAgreementEncrypted(

    @Json(name = "externalId")
    val externalId: String = "",

    @Json(name = "encryptedCardDetails")
    val encryptedCardDetails: String = ""
)
