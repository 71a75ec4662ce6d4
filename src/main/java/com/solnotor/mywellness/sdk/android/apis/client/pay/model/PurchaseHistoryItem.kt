package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/** Description of single invoice/operation line within the purchase history. */
@JsonClass(generateAdapter = true)
data class PurchaseHistoryItem(
    /** Datetime of the item. */
    @Json(name = "datetime")
    val datetime: String?,
    /** Information about an operation. */
    @Json(name = "details")
    val details: Details?,
    /** List of operations. */
    @Json(name = "operations")
    val operations: List<String?>?
)
