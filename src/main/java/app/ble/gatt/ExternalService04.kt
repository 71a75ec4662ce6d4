package app.ble.gatt

/**
 * Current Time service, 0x1805.
 */
object ExternalService04 : ServiceUuid {
    override val id = "00001805-0000-1000-8000-00805f9b34fb"
}
