/*
 * Holds nine optional values, each defaulting to null and each mapped to a JSON key of the same
 * name. @JsonClass(generateAdapter = true) tells Moshi to use a generated adapter,
 * PurchasableProductsInputJsonAdapter, instead of reflection.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchasableProductsInput(
    @Json(name = "currency")
    val currency: String? = null,
    @Json(name = "from")
    val from: Int? = null,
    @Json(name = "groupsIds")
    val groupsIds: List<GroupsId>? = null,
    @Json(name = "limit")
    val limit: Int? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "sortDirection")
    val sortDirection: String? = null,
    @Json(name = "sortField")
    val sortField: String? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "to")
    val to: Int? = null
)
