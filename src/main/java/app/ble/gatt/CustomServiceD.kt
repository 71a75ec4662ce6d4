/*
 * Names one service by a fixed UUID string, which RowerCurveServiceDefinition holds as its
 * serviceId.
 */
package app.ble.gatt

import java.util.UUID

/** Curve data service */
object CustomServiceD : ServiceUuid {
    private const val uuidText = "6e40244a-b5a3-f393-e0a9-e50e24dcca9e"
    override val uuid: UUID get() = ServiceUuid.ServiceUuidDefaults.uuidOf(this)
    override val id get() = uuidText
}
