/*
 * A named list of permission strings; both fields have empty defaults, so Permission() needs no
 * arguments.
 */
package app.billing

data class Permission(
    val name: String = "",
    val permissions: List<String> = listOf()
)
