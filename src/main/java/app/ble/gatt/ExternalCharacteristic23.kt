package app.ble.gatt

/**
 * Date of Birth, 0x2A85 (User Data service).
 */
object ExternalCharacteristic23 : CharacteristicType {
    override val id = "00002a85-0000-1000-8000-00805f9b34fb"
}
