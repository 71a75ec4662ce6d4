package app.ble.gatt

/**
 * Device Information service, 0x180A.
 */
object ExternalService02 : ServiceUuid {
    override val id = "0000180a-0000-1000-8000-00805f9b34fb"
}
