/*
 * Holds one purchase as plain data. Every field except images, description and
 * cancelPolicySubDuration is nullable, so readers must handle absent values. Only expiresOn is a
 * var and can be reassigned after construction.
 */
package app.billing

data class Purchase(
    var expiresOn: String?,
    val id: String?,
    val isPackage: Boolean?,
    val name: String?,
    val nextInvoiceDate : String?,
    val nextInvoice : NextInvoice?,
    val expirationReason: String?,
    val packageRate: PackageRate?,
    val paymentMethod: String?,
    val paymentMethodDetails: PaymentMethodDetails?,
    val productId: String?,
    val purchasedOn: String?,
    val recurring: Boolean?,
    val status: String?,
    val totalUnits: String?,
    val unitsLeft: String?,
    val images : List<String>,
    val description: String,
    val allowUserCancelSub: Boolean?,
    val cancelPolicySubDuration: Int,
    val duration: Duration?,
    val isTrial: Boolean?,
    val discount: Discount?,
    val couponDetails: CouponDetails?,
    val maxPurchasesCount: Int?,
){
    /**
     * The companion is empty, but it lets extension functions be declared on Purchase.Companion
     * and called as Purchase.name().
     */
    companion object
}
