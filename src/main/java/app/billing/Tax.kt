/*
 * Describes one tax; percentage is a whole-number Int, while inclusive is a nullable string.
 */
package app.billing

data class Tax(
    val active: Boolean?,
    val id: String?,
    val inclusive: String?,
    val jurisdiction: String?,
    val name: String?,
    val percentage: Int?,
    val stripeTaxId: String?
)
