/*
 * Singleton holding a full 128-bit characteristic UUID; its siblings differ only in the last two
 * hex digits.
 */
package app.ble.gatt

object VendorCharacteristic6f26de4b02 : CharacteristicType {
    override val id = "6f26de4b-dcef-4459-9465-931f1b144f02"
}
