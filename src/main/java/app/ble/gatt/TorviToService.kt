package app.ble.gatt

import java.util.UUID

object TorviToService : ServiceUuid {
    /**
     * Short UUID 0x1826; TorviToServiceDefinition holds this object as its serviceId.
     */
    private const val uuidText = "00001826-0000-1000-8000-00805f9b34fb"
    override val uuid: UUID get() = ServiceUuid.ServiceUuidDefaults.uuidOf(this)
    override val id get() = uuidText
}
