package app.ble.gatt

/**
 * Generic Access service, 0x1800.
 */
object ExternalService01 : ServiceUuid {
    override val id = "00001800-0000-1000-8000-00805f9b34fb"
}
