/*
 * Binds one characteristic to a UUID string that shares every group but the first with C, D, F, J,
 * L, CustomServiceA and CustomServiceD.
 */
package app.ble.gatt

import java.util.UUID

object CustomCharacteristicB : CharacteristicType {
    private const val uuidText = "6e40cb8f-b5a3-f393-e0a9-e50e24dcca9e"
    override val uuid: UUID get() = CharacteristicType.CharacteristicDefaults.uuidOf(this)
    override val id get() = uuidText
    override val name: String get() = CharacteristicType.CharacteristicDefaults.nameOf(this)
}
