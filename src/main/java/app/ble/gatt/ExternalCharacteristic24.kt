package app.ble.gatt

/**
 * Gender, 0x2A8C (User Data service).
 */
object ExternalCharacteristic24 : CharacteristicType {
    override val id = "00002a8c-0000-1000-8000-00805f9b34fb"
}
