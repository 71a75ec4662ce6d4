/*
 * Holds one clipcard record as read from JSON, where counts, flags and the expiry date all stay as
 * raw strings and every field may be absent.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.clipcard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId

/**
 * Only description is non-nullable; it falls back to an empty string when the key is missing,
 * while the other fields fall back to null.
 */
@JsonClass(generateAdapter = true)
data class PersonClipcardsItem(
    @Json(name = "clipcardId") val clipcardId: ProductId? = null,
    @Json(name = "clipcardTypeName") val clipcardTypeName: String? = null,
    @Json(name = "clipsLeft") val clipsLeft: String? = null,
    @Json(name = "clipsInitial") val clipsInitial: String? = null,
    @Json(name = "cancelled") val cancelled: String? = null,
    @Json(name = "blocked") val blocked: String? = null,
    @Json(name = "finished") val finished: String? = null,
    @Json(name = "validUntilDate") val validUntilDate: String? = null,
    @Json(name = "personId") val personId: ProductId? = null,
    @Json(name = "description") val description: String = ""
)
