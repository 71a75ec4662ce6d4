/*
 * Groups characteristics under CustomServiceD. Two instances are equal only if they share this
 * class and have equal characteristics lists in the same order.
 */
package app.ble.gatt

data class RowerCurveServiceDefinition(
    override val characteristics: List<CharacteristicType>,
) : ServiceDefinition {
    private val serviceId = CustomServiceD
    override val name: String get() = ServiceDefinition.ServiceDefaults.nameOf(this)

    override fun toString(): String = "RowerCurveService(characteristics=$characteristics)"
}
