package app.ble.gatt

/**
 * User Data service, 0x181C.
 */
object ExternalService06 : ServiceUuid {
    override val id = "0000181c-0000-1000-8000-00805f9b34fb"
}
