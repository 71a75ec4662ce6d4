/*
 * Singleton holding the 0x2A9C characteristic UUID in base form, written in uppercase hex.
 */
package app.ble.gatt

object Gatt2A9CCharacteristic : CharacteristicType {
    override val id = "00002A9C-0000-1000-8000-00805F9B34FB"
}
