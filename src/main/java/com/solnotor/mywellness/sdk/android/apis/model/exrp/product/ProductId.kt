/*
 * Identifies a product by id and center, both empty strings when absent, plus an optional subId
 * that defaults to null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductId(

    @Json(name = "id")
    val id: String = "",

    @Json(name = "center")
    val center: String = "",

    @Json(name = "subId")
    val subId: String? = null//Not Required
)
