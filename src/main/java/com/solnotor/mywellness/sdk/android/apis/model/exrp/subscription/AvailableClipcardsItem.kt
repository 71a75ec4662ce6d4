/*
 * Describes one clipcard offer read from JSON: product id, name, two prices, a clip count, a
 * validity length with its unit, product groups and a description. Every property is nullable and
 * defaults to null, so any subset of keys gives a valid object.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductGroup
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId

/**
 * Moshi reads and writes this class through AvailableClipcardsItemJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class AvailableClipcardsItem(
    @Json(name = "productId")
    val productId: ProductId? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "normalPrice")
    val normalPrice: Double? = null,
    @Json(name = "price")
    val price: Double? = null,
    @Json(name = "clips")
    val clips: Int? = null,
    @Json(name = "validPeriodLength")
    val validPeriodLength: Int? = null,
    @Json(name = "validPeriodLengthUnit")
    val validPeriodLengthUnit: String? = null,
    @Json(name = "productGroups")
    val productGroups: List<ProductGroup>? = null,
    @Json(name = "description")
    val description: String? = null,
)
