/*
 * Wraps the list of products read from a JSON "products" array, which is empty when that key is
 * absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductGroup(
    @Json(name = "products") val productList: List<Product> = emptyList()
)
