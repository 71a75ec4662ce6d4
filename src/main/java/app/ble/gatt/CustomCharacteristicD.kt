/*
 * Binds one characteristic to a fixed UUID string. The type of name is inferred as String from
 * nameOf, which matches the interface.
 */
package app.ble.gatt

import java.util.UUID

object CustomCharacteristicD : CharacteristicType {
    private const val uuidText = "6e4011e8-b5a3-f393-e0a9-e50e24dcca9e"
    override val uuid: UUID get() = CharacteristicType.CharacteristicDefaults.uuidOf(this)
    override val id get() = uuidText
    override val name get() = CharacteristicType.CharacteristicDefaults.nameOf(this)
}
