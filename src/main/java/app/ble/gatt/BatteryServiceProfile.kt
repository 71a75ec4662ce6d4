/*
 * Pairs the battery service UUID with a characteristic list; the data-class equality and hash use
 * only characteristics.
 */
package app.ble.gatt

data class BatteryServiceProfile(
    override val characteristics: List<CharacteristicType>
) : ServiceDefinition {
    private val serviceType: ServiceUuid = BatteryServiceType

    override fun toString(): String {
        return "BatteryService(characteristics=$characteristics)"
    }
}
