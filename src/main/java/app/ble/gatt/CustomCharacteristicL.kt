/*
 * Binds one characteristic to a fixed UUID string. Its name resolves to "CustomCharacteristicL"
 * through the class's simple name.
 */
package app.ble.gatt

import java.util.UUID

object CustomCharacteristicL : CharacteristicType {
    private const val uuidText = "6e40cfea-b5a3-f393-e0a9-e50e24dcca9e"
    override val uuid: UUID get() = CharacteristicType.CharacteristicDefaults.uuidOf(this)
    override val id get() = uuidText
    override val name: String get() = CharacteristicType.CharacteristicDefaults.nameOf(this)
}
