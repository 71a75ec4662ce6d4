package app.ble.gatt

/**
 * A characteristic the registry does not list, kept with its UUID text.
 */
data class UnrecognizedCharacteristic(override val id: String) : CharacteristicType
