/*
 * Holds one cart rule read from JSON: a method name and whether future usage is available.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartRule(
    @Json(name = "method") val method: String? = null,
    @Json(name = "futureUsageAvailable") val futureUsageAvailable: Boolean? = null
)
