/*
 * Groups characteristics under CustomServiceA. toString prints "OtaService(...)", while name gives
 * "OtaServiceDefinition".
 */
package app.ble.gatt

data class OtaServiceDefinition(
    override val characteristics: List<CharacteristicType>,
) : ServiceDefinition {
    private val serviceId = CustomServiceA
    override val name: String get() = ServiceDefinition.ServiceDefaults.nameOf(this)

    override fun toString(): String = "OtaService(characteristics=$characteristics)"
}
