package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Object representing the response returned from initiate a CheckoutSession
 */
@JsonClass(generateAdapter = true)
data class Checkout(
    @Json(name = "url") val url: String? = null,
    @Json(name = "sessionId") val sessionId: String = "",
    @Json(name = "connectedAccountId") val connectedAccountId: String = ""

)
