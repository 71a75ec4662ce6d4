/*
 * Holds a group's id and type as nullable strings, with no validation.
 */
package app.billing

data class SelectedGroup(
    val id: String?,
    val type: String?
)
