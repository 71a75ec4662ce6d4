/*
 * Describes a payment cycle with four optional string fields, each mapped to the JSON key of the
 * same name and defaulting to null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentCycle(
  @Json(name = "paymentCycleName")
  val paymentCycleName: String? = null,
  @Json(name = "paymentCycleType")
  val paymentCycleType: String? = null,
  @Json(name = "customerType")
  val customerType: String? = null,
  @Json(name = "paymentCycleId")
  val paymentCycleId: String? = null,
)
