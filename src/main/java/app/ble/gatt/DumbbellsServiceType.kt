/*
 * Singleton holding a full 128-bit service UUID outside the Bluetooth base form.
 */
package app.ble.gatt

object DumbbellsServiceType : ServiceUuid {
    override val id = "9660ab73-7b23-4e12-9412-27a2e175d170"
}
