/*
 * Pairs the dumbbells service UUID with a characteristic list; equality and hashing use only
 * characteristics.
 */
package app.ble.gatt

data class DumbbellsServiceProfile(
    override val characteristics: List<CharacteristicType>
) : ServiceDefinition {
    private val serviceType: ServiceUuid = DumbbellsServiceType

    override fun toString(): String {
        return "DumbbellsService(characteristics=$characteristics)"
    }
}
