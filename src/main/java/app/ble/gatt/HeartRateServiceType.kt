/*
 * Singleton holding the heart rate service UUID as a 128-bit string.
 */
package app.ble.gatt

object HeartRateServiceType : ServiceUuid {
    override val id = "0000180d-0000-1000-8000-00805f9b34fb"
}
