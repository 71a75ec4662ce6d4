/*
 * Wraps a JSON list of product groups and defaults to a new empty list when the key is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductGroups(
    @Json(name = "productGroup")
    val productGroup: MutableList<ProductGroup> = mutableListOf()
)
