package app.ble.gatt

/**
 * User Index, 0x2A9A (User Data service).
 */
object ExternalCharacteristic31 : CharacteristicType {
    override val id = "00002a9a-0000-1000-8000-00805f9b34fb"
}
