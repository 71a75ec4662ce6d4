/*
 * Immutable record of a package's rate; every field is nullable, and amounts such as tax and total
 * are kept as text.
 */
package app.billing

data class PackageRate(
    val billingPeriodUnit: String?,
    val billingPeriodValue: String?,
    val currency: String?,
    val duration: Duration?,
    val inclusiveTax: String?,
    val name: String?,
    val tax: String?,
    val total: String?,
    val productPeriodValue: Int?,
    val productPeriodUnit: String?
)
