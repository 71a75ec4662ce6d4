/*
 * Singleton holding the 0x2A8D characteristic UUID expanded onto the Bluetooth base UUID.
 */
package app.ble.gatt

object Gatt2A8DCharacteristic : CharacteristicType {
    override val id = "00002a8d-0000-1000-8000-00805f9b34fb"
}
