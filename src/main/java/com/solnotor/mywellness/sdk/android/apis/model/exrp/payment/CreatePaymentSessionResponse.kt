/*
 * JSON response that carries a single payment session string.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePaymentSessionResponse(
    @Json(name = "paymentSession")
    val paymentSession: String
)
