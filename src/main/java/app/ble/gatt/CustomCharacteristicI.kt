/*
 * Binds one characteristic to an uppercase UUID string. uuid.toString() returns it in lowercase,
 * which matters when comparing text rather than UUIDs.
 */
package app.ble.gatt

import java.util.UUID

object CustomCharacteristicI : CharacteristicType {
    private const val uuidText = "0000FD03-EBAE-4526-9511-8357C35D7BE2"
    override val uuid: UUID get() = CharacteristicType.CharacteristicDefaults.uuidOf(this)
    override val id get() = uuidText
    override val name get() = CharacteristicType.CharacteristicDefaults.nameOf(this)
}
