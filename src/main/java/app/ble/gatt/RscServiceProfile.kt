/*
 * Pairs the RSC service UUID with a characteristic list; equality and hashing use only
 * characteristics.
 */
package app.ble.gatt

data class RscServiceProfile(
    override val characteristics: List<CharacteristicType>
) : ServiceDefinition {
    private val serviceType: ServiceUuid = RscServiceType

    override fun toString(): String {
        return "RscService(characteristics=$characteristics)"
    }
}
