/*
 * Holds a credit card agreement's expiration date, masked card number and reference as non-null
 * strings that default to empty when absent from the JSON.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateCreditCardAgreement(

    @Json(name = "expirationDate")
    val expirationDate: String = "",

    @Json(name = "maskedCreditCardNumber")
    val maskedCreditCardNumber: String = "",

    @Json(name = "reference")
    val reference: String = ""
)
