package billing

/**
 * Table names of the payments cache (PaymentDatabase): one row per product, one per purchase with
 * its history.
 */
const val PRODUCT_TABLENAME = "Product"
const val PRODUCT_PURCHASE_TABLENAME = "PurchaseWithHistory"
