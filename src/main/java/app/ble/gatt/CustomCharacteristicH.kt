/*
 * Binds one characteristic to an uppercase UUID string that differs from CustomCharacteristicI's
 * and CustomServiceB's only in its first group.
 */
package app.ble.gatt

import java.util.UUID

object CustomCharacteristicH : CharacteristicType {
    private const val uuidText = "0000FD01-EBAE-4526-9511-8357C35D7BE2"
    override val uuid: UUID get() = CharacteristicType.CharacteristicDefaults.uuidOf(this)
    override val id get() = uuidText
    override val name get() = CharacteristicType.CharacteristicDefaults.nameOf(this)
}
