/*
 * Payment method's brand, expiry month and year, and last4, all as nullable strings.
 */
package app.billing

data class PaymentMethodDetails(
    val brand: String?,
    val expMonth: String?,
    val expYear: String?,
    val last4: String?
)
