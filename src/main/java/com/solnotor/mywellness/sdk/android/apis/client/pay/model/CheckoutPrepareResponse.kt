/*
 * Wraps an optional CheckoutPrepare under the JSON key "result", which is null when the key is
 * absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CheckoutPrepareResponse(
    @Json(name = "result") public val result: CheckoutPrepare? = null,
)
