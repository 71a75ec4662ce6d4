/*
 * Pairs the heart rate service UUID with a characteristic list; equality and hashing use only
 * characteristics.
 */
package app.ble.gatt

data class HeartRateServiceProfile(
    override val characteristics: List<CharacteristicType>
) : ServiceDefinition {
    private val serviceType: ServiceUuid = HeartRateServiceType

    override fun toString(): String {
        return "HeartRateService(characteristics=$characteristics)"
    }
}
