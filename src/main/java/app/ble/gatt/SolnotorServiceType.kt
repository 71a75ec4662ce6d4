/*
 * Singleton holding a full 128-bit service UUID outside the Bluetooth base form.
 */
package app.ble.gatt

object SolnotorServiceType : ServiceUuid {
    override val id = "beb7705e-bd66-4501-80c0-0c8b0cc4cc1a"
}
