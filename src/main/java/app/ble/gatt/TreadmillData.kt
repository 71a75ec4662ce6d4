/*
 * Binds one characteristic to a fixed UUID string. CharacteristicRegistry maps device UUIDs equal
 * to it onto this object.
 */
package app.ble.gatt

import java.util.UUID

object TreadmillData : CharacteristicType {
    private const val uuidText = "00002acd-0000-1000-8000-00805f9b34fb"
    override val uuid: UUID get() = CharacteristicType.CharacteristicDefaults.uuidOf(this)
    override val id get() = uuidText
    override val name: String get() = CharacteristicType.CharacteristicDefaults.nameOf(this)
}
