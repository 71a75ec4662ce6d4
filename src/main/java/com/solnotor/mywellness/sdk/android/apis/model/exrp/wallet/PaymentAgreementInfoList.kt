/*
 * Holds an optional list of payment agreements under the JSON key paymentAgreements, defaulting to
 * null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentAgreementInfoList(
  @Json(name = "paymentAgreements")
  val paymentAgreements: List<PaymentAgreementInfoItem>? = null,
)
