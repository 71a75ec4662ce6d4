/*
 * Pairs a product id with a user product id, both optional and null by default, and requests a
 * Moshi-generated adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemItem(

    @Json(name = "productId")
    val productId: String? = null,

    @Json(name = "userProductId")
    val userProductId: String? = null
)
