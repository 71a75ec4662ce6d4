/*
 * Singleton holding the RSC service UUID as a 128-bit string.
 */
package app.ble.gatt

object RscServiceType : ServiceUuid {
    override val id = "00001814-0000-1000-8000-00805f9b34fb"
}
