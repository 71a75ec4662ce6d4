package app.ble.gatt

/**
 * VO2 Max, 0x2A96 (User Data service).
 */
object ExternalCharacteristic27 : CharacteristicType {
    override val id = "00002a96-0000-1000-8000-00805f9b34fb"
}
