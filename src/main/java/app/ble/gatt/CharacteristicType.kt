/*
 * Gives each characteristic a string id. uuid parses that id on every read, and name is the
 * implementing class's simple name.
 */
package app.ble.gatt

import java.util.UUID

sealed interface CharacteristicType {
    val uuid: UUID get() = CharacteristicDefaults.uuidOf(this)
    val id: String
    val name: String get() = CharacteristicDefaults.nameOf(this)

    object CharacteristicDefaults {
        fun uuidOf(c: CharacteristicType): UUID = UUID.fromString(c.id)
        fun nameOf(c: CharacteristicType): String = c.javaClass.simpleName
    }
}
