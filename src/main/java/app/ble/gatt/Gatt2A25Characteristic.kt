/*
 * Singleton holding the 0x2A25 characteristic UUID expanded onto the Bluetooth base UUID.
 */
package app.ble.gatt

object Gatt2A25Characteristic : CharacteristicType {
    override val id = "00002a25-0000-1000-8000-00805f9b34fb"
}
