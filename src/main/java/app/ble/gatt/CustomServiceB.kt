/*
 * Names one service by an uppercase UUID string, and parsing makes lookups case-insensitive.
 */
package app.ble.gatt

import java.util.UUID

object CustomServiceB : ServiceUuid {
    private const val uuidText = "0000FD00-EBAE-4526-9511-8357C35D7BE2"
    override val uuid: UUID get() = ServiceUuid.ServiceUuidDefaults.uuidOf(this)
    override val id get() = uuidText
}
