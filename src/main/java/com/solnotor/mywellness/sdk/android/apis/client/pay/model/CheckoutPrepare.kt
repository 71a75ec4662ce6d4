package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * MODEL
 */
@JsonClass(generateAdapter = true)
data class CheckoutPrepare(
  @Json(name = "ref") var ref: String? = null,
  @Json(name = "paymentId") var paymentId: String? = null,
  @Json(name = "connectedAccountId") var connectedAccountId: String? = null
)
