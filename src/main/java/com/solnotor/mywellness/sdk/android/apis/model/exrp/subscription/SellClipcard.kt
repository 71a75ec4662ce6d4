package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import bd.a_2
import bd.b_2
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId

/**
 * Absent amount and creditOnUserCashAccount fall back to 0.0 and false, and productId may be null.
 */
@b_2(generateAdapter = true)
data class SellClipcard(

    @a_2(name = "amount")
    val amount: Double = 0.0,

    @a_2(name = "creditOnUserCashAccount")
    val creditOnUserCashAccount: Boolean = false,

    @a_2(name = "productId")
    val productId: ProductId? = null
)
