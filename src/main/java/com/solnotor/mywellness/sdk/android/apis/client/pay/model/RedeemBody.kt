/*
 * Carries an optional list of product ids under the key productIds, which is null by default.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemBody(

    @Json(name = "productIds")
    val productIds: List<String>? = null
)
