/*
 * Names one GATT service by a fixed UUID string, parsed again on each uuid read.
 */
package app.ble.gatt

import java.util.UUID

object BodyCompositionService : ServiceUuid {
    private const val uuidText = "0000181b-0000-1000-8000-00805f9b34fb"
    override val uuid: UUID get() = ServiceUuid.ServiceUuidDefaults.uuidOf(this)
    override val id get() = uuidText
}
