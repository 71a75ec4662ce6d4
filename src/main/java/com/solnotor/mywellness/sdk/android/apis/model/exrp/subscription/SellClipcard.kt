/*
 * Moshi model holding a Double amount, the creditOnUserCashAccount flag and an optional ProductId;
 * absent keys fall back to 0.0, false and null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId

@JsonClass(generateAdapter = true)
data class SellClipcard(

    @Json(name = "amount")
    val amount: Double = 0.0,

    @Json(name = "creditOnUserCashAccount")
    val creditOnUserCashAccount: Boolean = false,

    @Json(name = "productId")
    val productId: ProductId? = null
)
