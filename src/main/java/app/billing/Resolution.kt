/*
 * Pairs a URL with a resolution label, both stored as nullable strings.
 */
package app.billing

data class Resolution(
    val fullUrl: String?,
    val resolution: String?
)
