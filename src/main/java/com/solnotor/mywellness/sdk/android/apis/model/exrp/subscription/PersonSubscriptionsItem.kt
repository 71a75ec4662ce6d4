package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import bd.a_2
import bd.b_2
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductItem

/**
 * All fields are nullable and default to null, so an empty JSON object deserializes. Dates, price,
 * freeDays and changeRestrictionEnabled stay raw strings with no parsing or checking here.
 */
@b_2(generateAdapter = true)
data class PersonSubscriptionsItem(

    @a_2(name = "subscriptionId")
    val subscriptionId: ProductId? = null,

    @a_2(name = "product")
    val product: ProductItem? = null,

    @a_2(name = "bindingEndDate")
    val bindingEndDate: String? = null,

    @a_2(name = "startDate")
    val startDate: String? = null,

    @a_2(name = "endDate")
    val endDate: String? = null,

    @a_2(name = "billedUntilDate")
    val billedUntilDate: String? = null,

    @a_2(name = "personId")
    val personId: ProductId? = null,

    @a_2(name = "paymentAgreementKey")
    val paymentAgreementKey: ProductId? = null,

    @a_2(name = "changeRestrictionEnabled")
    val changeRestrictionEnabled: String? = null,

    @a_2(name = "freeDays")
    val freeDays: String? = null,

    @a_2(name = "price")
    val price: String? = null,

    @a_2(name = "state")
    val state: String? = null,

    @a_2(name = "subState")
    val subState: String? = null,

    @a_2(name = "windowOfOpportunity")
    val windowOfOpportunity: String? = null
)
