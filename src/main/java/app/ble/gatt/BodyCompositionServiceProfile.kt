/*
 * Pairs the body composition service UUID with a characteristic list; equality and hashing use
 * only characteristics.
 */
package app.ble.gatt

data class BodyCompositionServiceProfile(
    override val characteristics: List<CharacteristicType>
) : ServiceDefinition {
    private val serviceType : ServiceUuid = BodyCompositionService

    override fun toString(): String {
        return "BodyCompositionService(characteristics=$characteristics)"
    }
}
