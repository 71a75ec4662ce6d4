package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import bd.a_2
import bd.b_2
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId

/**
 * Defaulting to null lets an empty JSON object still decode.
 */
@b_2(generateAdapter = true)
data class SellClipcardResult(
    @a_2(name = "invoiceKey") val invoiceKey: ProductId? = null
) {}
