/*
 * Holds nullable timing, coupon and amount fields as a mutable data class.
 */
package app.billing

data class NextInvoice(
    var attemptAt: Int?,
    var couponId: String?,
    var discount: Int?,
    var totalAmount: Int?,
    var netAmount: Int?,
    var taxAmount: Int?
)
