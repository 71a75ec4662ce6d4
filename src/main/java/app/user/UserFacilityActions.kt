/*
 * Pairs a facility id with its action strings, both defaulting to empty.
 */
package app.user

data class UserFacilityActions(
        val facilityId: String = "",
        val actions: List<String> = emptyList()
) {
    companion object
}
