/*
 * Groups characteristics under CustomServiceC. toString prints the shorter "UartService" prefix,
 * while name gives the full class name.
 */
package app.ble.gatt

data class UartServiceDefinition(
    override val characteristics: List<CharacteristicType>,
) : ServiceDefinition {
    private val serviceId = CustomServiceC
    override val name: String get() = ServiceDefinition.ServiceDefaults.nameOf(this)

    override fun toString(): String = "UartService(characteristics=$characteristics)"
}
