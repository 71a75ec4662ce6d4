/*
 * Binds one characteristic to a UUID string with uppercase hex. UUID.fromString accepts it, so
 * lookups by parsed UUID match regardless of case.
 */
package app.ble.gatt

import java.util.UUID

object CurrentTime : CharacteristicType {
    private const val uuidText = "00002A2B-0000-1000-8000-00805f9b34fb"
    override val uuid: UUID get() = CharacteristicType.CharacteristicDefaults.uuidOf(this)
    override val id get() = uuidText
    override val name: String get() = CharacteristicType.CharacteristicDefaults.nameOf(this)
}
