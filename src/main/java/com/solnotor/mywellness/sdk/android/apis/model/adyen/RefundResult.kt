/*
 * Carries a refund reply's two required strings, mapped to JSON keys of the same names.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefundResult(
    @Json(name = "pspReference") val pspReference: String,
    @Json(name = "response") val response: String
)
