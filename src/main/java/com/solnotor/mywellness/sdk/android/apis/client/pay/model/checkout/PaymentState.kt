/*
 * Moshi-decoded status and url strings of a payment. Each is null when the reply omits it.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentState(
    val status: String? = null,
    val url: String? = null
)
