/*
 * Holds a product entry whose fields map to JSON keys of the same name; name is non-null with an
 * empty-string default, and the other fields default to null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductItem(
    @Json(name = "name") val name: String = "",
    @Json(name = "description") val description: String? = null,
    @Json(name = "globalId") val globalId: String? = null,
    @Json(name = "periodLength") val periodLength: String? = null,
    @Json(name = "periodUnit") val periodUnit: String? = null,
    @Json(name = "type") val type: String? = null
)
