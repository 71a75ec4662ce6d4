/*
 * Names one service by a fixed UUID string, which ServiceRegistry keys by its parsed value.
 */
package app.ble.gatt

import java.util.UUID

/** OTA usage */
object CustomServiceA : ServiceUuid {
    private const val uuidText = "6e40a8d5-b5a3-f393-e0a9-e50e24dcca9e"
    override val uuid: UUID get() = ServiceUuid.ServiceUuidDefaults.uuidOf(this)
    override val id get() = uuidText
}
