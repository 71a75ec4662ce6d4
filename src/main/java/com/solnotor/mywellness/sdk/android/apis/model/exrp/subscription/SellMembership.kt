package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import bd.a_2
import bd.b_2
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId

/**
 * Defaults let any subset of keys decode; a missing amount becomes 0.
 */
@b_2(generateAdapter = true)
data class SellMembership(
    @a_2(name = "amountPaidByCustomer") val amountPaidByCustomer: Int = 0,
    @a_2(name = "startDate") val startDate: String? = null,
    @a_2(name = "productId") val productId: ProductId? = null,
) {}
