/*
 * Singleton holding the 0x2AD2 characteristic UUID expanded onto the Bluetooth base UUID.
 */
package app.ble.gatt

object Gatt2AD2Characteristic : CharacteristicType {
    override val id = "00002ad2-0000-1000-8000-00805f9b34fb"
}
