/*
 * Singleton holding the battery service UUID as a 128-bit string.
 */
package app.ble.gatt

object BatteryServiceType : ServiceUuid {
    override val id = "0000180f-0000-1000-8000-00805f9b34fb"
}
