/*
 * Binds one characteristic to a fixed UUID string. Its uuid and name follow the interface defaults
 * through CharacteristicDefaults.
 */
package app.ble.gatt

import java.util.UUID

object CustomCharacteristicJ : CharacteristicType {
    private const val uuidText = "6e404272-b5a3-f393-e0a9-e50e24dcca9e"
    override val uuid: UUID get() = CharacteristicType.CharacteristicDefaults.uuidOf(this)
    override val id get() = uuidText
    override val name get() = CharacteristicType.CharacteristicDefaults.nameOf(this)
}
