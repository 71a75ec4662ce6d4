/*
 * Holds one history entry; every field, including the operations list, may be null.
 */
package app.billing

data class PurchaseHistoryItem(
    val classId : String?,
    val datetime : String?,
    val activityDate: String?,
    val partitionDate: Int?,
    val operations: List<String>?,
)
