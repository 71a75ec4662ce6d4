/*
 * Holds one subscription offer read from JSON: a product id, a display name, binding and period
 * lengths, creation, period and pro-rata prices with their sponsored amounts, and the linked
 * product. Every property has a default, so any JSON member may be absent; name falls back to an
 * empty string and the rest to null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductItem

/**
 * Any change to these parameters, their order or their types must be matched in
 * AvailableSubscriptionItemJsonAdapter, which looks up this constructor by its exact signature.
 */
@JsonClass(generateAdapter = true)
data class AvailableSubscriptionItem(
    @param:Json(name = "productId") val productId: ProductId? = null,
    @param:Json(name = "name") val name: String = "",
    @param:Json(name = "bindingPeriodLength") val bindingPeriodLength: Int? = null,
    @param:Json(name = "creationNormalPrice") val creationNormalPrice: Double? = null,
    @param:Json(name = "creationPrice") val creationPrice: Double? = null,
    @param:Json(name = "creationSponseredAmount") val creationSponseredAmount: Double? = null,
    @param:Json(name = "periodPrice") val periodPrice: Double? = null,
    @param:Json(name = "periodNormalPrice") val periodNormalPrice: Double? = null,
    @param:Json(name = "periodLength") val periodLength: Int? = null,
    @param:Json(name = "periodSponseredAmount") val periodSponseredAmount: Double? = null,
    @param:Json(name = "periodUnit") val periodUnit: String? = null,
    @param:Json(name = "proRataPrice") val proRataPrice: Double? = null,
    @param:Json(name = "proRataSponsoredAmount") val proRataSponsoredAmount: Double? = null,
    @param:Json(name = "product") val product: ProductItem? = null
)
