package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import json.JsonModel
import json.JsonName

/** Description of single invoice/operation line within the purchase history. */
@JsonModel(generateAdapter = true)
data class PurchaseHistoryItem(
    /** Datetime of the item. */
    @JsonName(name = "datetime")
    val datetime: String?,
    /** Information about an operation. */
    @JsonName(name = "details")
    val details: Details?,
    /** List of operations. */
    @JsonName(name = "operations")
    val operations: List<String?>?
)
