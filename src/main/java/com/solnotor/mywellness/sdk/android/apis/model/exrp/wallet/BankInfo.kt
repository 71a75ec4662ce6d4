/*
 * Holds bank account and payment card details as eight optional strings, each mapped to the JSON
 * key of the same name; a key that is missing or null leaves its property null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BankInfo(

    @Json(name = "accountHolder")
    val accountHolder: String? = null,

    @Json(name = "accountNumber")
    val accountNumber: String? = null,

    @Json(name = "iban")
    val iban: String? = null,

    @Json(name = "bankRegNumber")
    val bankRegNumber: String? = null,

    @Json(name = "cardHolder")
    val cardHolder: String? = null,

    @Json(name = "cardReferenceId")
    val cardReferenceId: String? = null,

    @Json(name = "expireDate")
    val expireDate: String? = null,

    @Json(name = "cardType")
    val cardType: String? = null,


)
