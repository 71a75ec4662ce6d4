/*
 * Holds one product group as read from or written to JSON; every field is optional and is null
 * when absent.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductGroup(

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "description")
    val description: String? = null, //Not Required

    @Json(name = "productGroupKey")
    val productGroupKey: String? = null //Not Required
)
