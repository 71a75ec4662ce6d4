/*
 * Binds one characteristic to a fixed UUID string. Its uuid is parsed again on each read, and its
 * name resolves to "CustomCharacteristicC".
 */
package app.ble.gatt

import java.util.UUID

object CustomCharacteristicC : CharacteristicType {
    private const val uuidText = "6e403e57-b5a3-f393-e0a9-e50e24dcca9e"
    override val uuid: UUID get() = CharacteristicType.CharacteristicDefaults.uuidOf(this)
    override val id get() = uuidText
    override val name: String get() = CharacteristicType.CharacteristicDefaults.nameOf(this)
}
