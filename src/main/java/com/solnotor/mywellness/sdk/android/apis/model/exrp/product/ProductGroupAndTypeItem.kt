/*
 * Models one priced product entry as a JSON object: a missing name becomes an empty string, and
 * price, product id and type default to null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductGroupAndTypeItem(
    @Json(name = "name")
    val name: String = "",

    @Json(name = "price")
    val price: Double? = null,

    @Json(name = "productId")
    val productId: ProductId? = null,

    @Json(name = "type")
    val type: ProductTypes? = null//Not Required
)
