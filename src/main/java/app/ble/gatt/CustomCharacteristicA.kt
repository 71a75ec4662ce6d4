/*
 * Binds one characteristic to a fixed UUID string that differs from CustomCharacteristicE's only
 * in its last three hex digits.
 */
package app.ble.gatt

import java.util.UUID

object CustomCharacteristicA : CharacteristicType {
    private const val uuidText = "6f26de4b-dcef-4459-9465-931f1b144f00"
    override val uuid: UUID get() = CharacteristicType.CharacteristicDefaults.uuidOf(this)
    override val id get() = uuidText
    override val name: String get() = CharacteristicType.CharacteristicDefaults.nameOf(this)
}
