/*
 * Holds a paid amount, an optional start date string and an optional ProductId; any member absent
 * from the JSON falls back to 0 or null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId

@JsonClass(generateAdapter = true)
data class SellMembership(
    @Json(name = "amountPaidByCustomer") val amountPaidByCustomer: Int = 0,
    @Json(name = "startDate") val startDate: String? = null,
    @Json(name = "productId") val productId: ProductId? = null,
) {}
