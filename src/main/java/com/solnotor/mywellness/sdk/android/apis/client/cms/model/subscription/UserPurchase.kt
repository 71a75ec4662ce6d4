/*
 * Holds one purchase record read from JSON. Every field is nullable, so an absent or null key
 * decodes to null. Moshi builds its adapter from the JsonClass annotation.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class UserPurchase(
    @Json(name = "seller") val seller: String?,
    @Json(name = "receiptId") val receiptId: String?,
    @Json(name = "originalTransactionId") val originalTransactionId: String?,
    @Json(name = "skuContentId") val skuContentId: String?,
    @Json(name = "isTrial") val isTrial: Boolean?,
    @Json(name = "startDate") val startDate: Date?,
    @Json(name = "endDate") val endDate: Date?
)
