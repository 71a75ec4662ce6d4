/*
 * Binds one characteristic to a fixed UUID string. Because uuid is a getter, each read builds a
 * new UUID object equal to the last.
 */
package app.ble.gatt

import java.util.UUID

object CustomCharacteristicG : CharacteristicType {
    private const val uuidText = "df1eb8e4-1753-4bb9-a6a6-e018040af0a3"
    override val uuid: UUID get() = CharacteristicType.CharacteristicDefaults.uuidOf(this)
    override val id get() = uuidText
    override val name get() = CharacteristicType.CharacteristicDefaults.nameOf(this)
}
