/*
 * Moshi request body in which from and to are required integers, both operators default to "And",
 * sortStrategy defaults to null, and both lists default to empty.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AggregatorContentsUriBody(
    @Json(name = "from") val from: Int,
    @Json(name = "to") val to: Int,
    @Json(name = "operator") val operator: String = "And",
    @Json(name = "categoriesOperator") val categoriesOperator: String = "And",

    @Json(name = "sortStrategy") val sortStrategy: String? = null,
    @Json(name = "trainers") val trainers: List<String> = emptyList(),
    @Json(name = "categories") val categories: List<String> = emptyList()
)
