package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import bd.a_2
import bd.b_2
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId

/**
 * With no invoiceId key, the adapter yields an instance holding null.
 */
@b_2(generateAdapter = true)
data class SellMembershipResult(@a_2(name = "invoiceId") val invoiceId: ProductId? = null) {}
