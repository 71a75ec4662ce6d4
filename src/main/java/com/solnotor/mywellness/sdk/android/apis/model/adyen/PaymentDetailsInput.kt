/*
 * Describes a request body that carries a paymentData string and a nested details object holding
 * two required strings, MD and PaRes, which @Json maps to Kotlin names.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentDetailsInput(
    @Json(name = "paymentData") val paymentData: String,
    @Json(name = "details") val details: Details
) {
    @JsonClass(generateAdapter = true)
    data class Details(
        @Json(name = "MD") val md: String,
        @Json(name = "PaRes") val paRes: String
    )
}
