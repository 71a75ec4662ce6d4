/*
 * Holds one optional invoiceKey of type ProductId read from JSON, which stays null when the member
 * is absent or null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId

@JsonClass(generateAdapter = true)
data class SellClipcardResult(
    @Json(name = "invoiceKey") val invoiceKey: ProductId? = null
) {}
