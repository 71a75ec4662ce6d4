/*
 * Singleton holding a full 128-bit characteristic UUID; its siblings differ only in the last hex
 * digit.
 */
package app.ble.gatt

object VendorCharacteristic3c : CharacteristicType {
    override val id = "04d05b73-e46e-4dad-86c4-467ee8209e3c"
}
