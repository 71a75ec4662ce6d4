/*
 * Pairs the Solnotor service UUID with a characteristic list; equality and hashing use only
 * characteristics.
 */
package app.ble.gatt

data class SolnotorServiceProfile(
    override val characteristics: List<CharacteristicType>
) : ServiceDefinition {
    private val serviceType: ServiceUuid = SolnotorServiceType

    override fun toString(): String {
        return "SolnotorService(characteristics=$characteristics)"
    }
}
