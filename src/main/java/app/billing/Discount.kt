/*
 * Groups nullable currency and amount values; isZeroDecimal is held as text.
 */
package app.billing

data class Discount(
    var currency: String?,
    var isZeroDecimal: String?,
    var couponProductAmount: Int?,
    var netAmount: Int?,
    var taxAmount: Int?,
    var totalAmount: Int?
)
