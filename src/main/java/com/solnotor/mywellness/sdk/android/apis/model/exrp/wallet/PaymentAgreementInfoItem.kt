/*
 * Describes one payment agreement: a reference plus active, pending, valid and defaultAgreement
 * flags held as non-null strings that default to empty, and an optional payment type, BankInfo,
 * ProductId key and PaymentCycle that default to null. Each value maps to the JSON key of the same
 * name.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId

@JsonClass(generateAdapter = true)
data class PaymentAgreementInfoItem(

    @Json(name = "reference")
    val reference: String = "",

    @Json(name = "paymentType")
    val paymentType: String? = null,

    @Json(name = "active")
    val active: String = "",

    @Json(name = "pending")
    val pending: String = "",

    @Json(name = "valid")
    val valid: String = "",

    @Json(name = "bankInfo")
    val bankInfo: BankInfo? = null,

    @Json(name = "paymentAgreementKey")
    val paymentAgreementKey: ProductId? = null,

    @Json(name = "defaultAgreement")
    val defaultAgreement: String = "",

    @Json(name = "paymentCycle")
    val paymentCycle: PaymentCycle? = null
)
