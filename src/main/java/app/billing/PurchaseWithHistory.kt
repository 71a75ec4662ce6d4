package app.billing

/**
 * id is required even when purchase is null. historyItemList can be replaced.
 */
data class PurchaseWithHistory(
    val id: String,
    val isPackage: Boolean?,
    val purchase: Purchase?,
    var historyItemList: List<PurchaseHistoryItem>?
)
