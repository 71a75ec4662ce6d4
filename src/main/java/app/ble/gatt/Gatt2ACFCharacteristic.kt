/*
 * Singleton holding the 0x2ACF characteristic UUID expanded onto the Bluetooth base UUID.
 */
package app.ble.gatt

object Gatt2ACFCharacteristic : CharacteristicType {
    override val id = "00002acf-0000-1000-8000-00805f9b34fb"
}
