/*
 * Holds one tax entry read from JSON, with every property nullable so any key may be absent or
 * null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true pairs this class with TaxJsonAdapter for Moshi conversion.
 */
@JsonClass(generateAdapter = true)
data class Tax(
    @Json(name = "active")
    val active: Boolean?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "inclusive")
    val inclusive: String?,
    @Json(name = "jurisdiction")
    val jurisdiction: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "percentage")
    val percentage: Int?,
    @Json(name = "stripeTaxId")
    val stripeTaxId: String?
)
