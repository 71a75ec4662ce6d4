/*
 * Holds one subscription's price breakdown and binding terms, read from and written to JSON by
 * SubscriptionDetailJsonAdapter. Every field has a default, so a missing key becomes null, an
 * empty name or a 0.0 price.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId

/**
 * With generateAdapter set, Moshi looks up a class named SubscriptionDetailJsonAdapter to convert
 * this type.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionDetail(
    @Json(name = "productKey")
    val productKey: ProductId? = null,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "adminFeePrice")
    val adminFeePrice: Double = 0.0,
    @Json(name = "normalPeriodPrice")
    val normalPeriodPrice: Double = 0.0,
    @Json(name = "proRataPrice")
    val proRataPrice: Double = 0.0,
    @Json(name = "creationPrice")
    val creationPrice: Double = 0.0,
    @Json(name = "totalAmount")
    val totalAmount: Double = 0.0,
    @Json(name = "bindingEndDate")
    val bindingEndDate: String? = null,
    @Json(name = "bindingPeriodLength")
    val bindingPeriodLength: Int? = null,
)
