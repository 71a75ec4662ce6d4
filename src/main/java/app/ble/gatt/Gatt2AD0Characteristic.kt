/*
 * Singleton holding the 0x2AD0 characteristic UUID expanded onto the Bluetooth base UUID.
 */
package app.ble.gatt

object Gatt2AD0Characteristic : CharacteristicType {
    override val id = "00002ad0-0000-1000-8000-00805f9b34fb"
}
