/*
 * Names one service by a fixed UUID string, which UartServiceDefinition holds as its serviceId.
 */
package app.ble.gatt

import java.util.UUID

object CustomServiceC : ServiceUuid {
    private const val uuidText = "beb7705e-bd66-4501-80c0-0c8f0bcca1a5"
    override val uuid: UUID get() = ServiceUuid.ServiceUuidDefaults.uuidOf(this)
    override val id get() = uuidText
}
