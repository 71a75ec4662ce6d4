/*
 * Binds one characteristic to a fixed UUID string. A malformed value would make UUID.fromString
 * throw whenever uuid is read.
 */
package app.ble.gatt

import java.util.UUID

object CustomCharacteristicF : CharacteristicType {
    private const val uuidText = "6e408f0b-b5a3-f393-e0a9-e50e24dcca9e"
    override val uuid: UUID get() = CharacteristicType.CharacteristicDefaults.uuidOf(this)
    override val id get() = uuidText
    override val name get() = CharacteristicType.CharacteristicDefaults.nameOf(this)
}
