/*
 * Moshi model for one subscription record. Every property is nullable and defaults to null, so an
 * absent key and an explicit JSON null both give null. Dates, price, flags and states stay raw
 * strings with no parsing here, and the three identifier fields share the ProductId type.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductItem

/**
 * With generateAdapter set, Moshi looks up PersonSubscriptionsItemJsonAdapter by name instead of
 * reflecting over the properties.
 */
@JsonClass(generateAdapter = true)
data class PersonSubscriptionsItem(

    @Json(name = "subscriptionId")
    val subscriptionId: ProductId? = null,

    @Json(name = "product")
    val product: ProductItem? = null,

    @Json(name = "bindingEndDate")
    val bindingEndDate: String? = null,

    @Json(name = "startDate")
    val startDate: String? = null,

    @Json(name = "endDate")
    val endDate: String? = null,

    @Json(name = "billedUntilDate")
    val billedUntilDate: String? = null,

    @Json(name = "personId")
    val personId: ProductId? = null,

    @Json(name = "paymentAgreementKey")
    val paymentAgreementKey: ProductId? = null,

    @Json(name = "changeRestrictionEnabled")
    val changeRestrictionEnabled: String? = null,

    @Json(name = "freeDays")
    val freeDays: String? = null,

    @Json(name = "price")
    val price: String? = null,

    @Json(name = "state")
    val state: String? = null,

    @Json(name = "subState")
    val subState: String? = null,

    @Json(name = "windowOfOpportunity")
    val windowOfOpportunity: String? = null
)
