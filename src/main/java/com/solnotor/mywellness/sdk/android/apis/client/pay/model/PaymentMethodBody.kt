/*
 * Moshi JSON body carrying two redirect URLs, success and cancel, each defaulting to an empty
 * string.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodBody(
    @Json(name = "redirectSuccessUrl") val redirectSuccessUrl: String = "",
    @Json(name = "redirectCancelUrl") val redirectCancelUrl: String = ""
)
