/*
 * Keeps a service's identifier together with its characteristics. Because id is a constructor
 * property, it takes part in equals, hashCode and toString.
 */
package app.ble.gatt

data class UnknownServiceDefinition(
    val id: ServiceIdentifier,
    override val characteristics: List<CharacteristicType>,
) : ServiceDefinition {
    override val name: String get() = ServiceDefinition.ServiceDefaults.nameOf(this)

    override fun toString(): String = "UnknownService(id=$id, characteristics=$characteristics)"
}
