/*
 * Singleton holding the 0x2A8E characteristic UUID expanded onto the Bluetooth base UUID.
 */
package app.ble.gatt

object Gatt2A8ECharacteristic : CharacteristicType {
    override val id = "00002a8e-0000-1000-8000-00805f9b34fb"
}
