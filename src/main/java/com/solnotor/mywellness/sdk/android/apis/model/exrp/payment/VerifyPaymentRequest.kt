/*
 * Request body for payment verification, carrying one required string field.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyPaymentRequest(
    @Json(name = "payload") val payload: String
)
