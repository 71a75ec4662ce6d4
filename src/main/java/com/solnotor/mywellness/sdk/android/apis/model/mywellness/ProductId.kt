/*
 * Moshi-mapped product key made of a non-null id and center, each defaulting to empty, plus an
 * optional subId.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductId(

    @Json(name = "id")
    val id: String = "",

    @Json(name = "center")
    val center: String = "",

    @Json(name = "subId")
    val subId: String? = null
)
