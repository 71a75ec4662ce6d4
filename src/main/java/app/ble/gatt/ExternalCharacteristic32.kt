package app.ble.gatt

/**
 * User Control Point, 0x2A9F (User Data service).
 */
object ExternalCharacteristic32 : CharacteristicType {
    override val id = "00002a9f-0000-1000-8000-00805f9b34fb"
}
