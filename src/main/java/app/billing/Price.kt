/*
 * Amount, currency and type of a price, with optional recurring interval details.
 */
package app.billing

data class Price(
    val amount: Int,
    val currency: String,
    val type: String,
    val recurring: Recurring?
) {
    data class Recurring(
        val interval: String = "",
        val intervalCount: Int = 0
    ) {
        /**
         * The empty companion gives Recurring.Companion as a target for extension members.
         */
        companion object
    }
}
