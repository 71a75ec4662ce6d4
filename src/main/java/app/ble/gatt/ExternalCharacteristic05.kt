package app.ble.gatt

/**
 * Hardware Revision String, 0x2A27 in the Bluetooth SIG base UUID; read as text like the other device-information strings.
 */
object ExternalCharacteristic05 : CharacteristicType {
    override val id = "00002a27-0000-1000-8000-00805f9b34fb"
}
