/*
 * Binds one characteristic to an uppercase UUID string on the Bluetooth base UUID. Lookups compare
 * parsed UUIDs, so case does not matter.
 */
package app.ble.gatt

import java.util.UUID

object CustomCharacteristicK : CharacteristicType {
    private const val uuidText = "00003B6F-0000-1000-8000-00805f9b34fb"
    override val uuid: UUID get() = CharacteristicType.CharacteristicDefaults.uuidOf(this)
    override val id get() = uuidText
    override val name get() = CharacteristicType.CharacteristicDefaults.nameOf(this)
}
