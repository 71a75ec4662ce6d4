/*
 * Binds one characteristic to a fixed UUID string. CharacteristicRegistry lists it in the main map
 * but not in the legacy one.
 */
package app.ble.gatt

import java.util.UUID

object CustomCharacteristicE : CharacteristicType {
    private const val uuidText = "6f26de4b-dcef-4459-9465-931f1b144c20"
    override val uuid: UUID get() = CharacteristicType.CharacteristicDefaults.uuidOf(this)
    override val id get() = uuidText
    override val name get() = CharacteristicType.CharacteristicDefaults.nameOf(this)
}
