/*
 * Groups characteristics under TorviToService. copy() and equals ignore serviceId because it is
 * declared in the body, not the constructor.
 */
package app.ble.gatt

data class TorviToServiceDefinition(
    override val characteristics: List<CharacteristicType>,
) : ServiceDefinition {
    private val serviceId = TorviToService
    override val name: String get() = ServiceDefinition.ServiceDefaults.nameOf(this)

    override fun toString(): String = "TorviToService(characteristics=$characteristics)"
}
