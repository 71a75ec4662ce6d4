/*
 * Groups characteristics under the CustomServiceB UUID. serviceId is declared in the body, so
 * equals, hashCode and copy use only characteristics.
 */
package app.ble.gatt

data class CustomGymServiceDefinition(
    override val characteristics: List<CharacteristicType>,
) : ServiceDefinition {
    private val serviceId = CustomServiceB
    override val name: String get() = ServiceDefinition.ServiceDefaults.nameOf(this)

    override fun toString(): String = "CustomGymService(characteristics=$characteristics)"
}
