/*
 * Binds one characteristic to a lowercase UUID string on the Bluetooth base UUID, parsed again
 * each time uuid is read.
 */
package app.ble.gatt

import java.util.UUID

object RowerData : CharacteristicType {
    private const val uuidText = "00002ad1-0000-1000-8000-00805f9b34fb"
    override val uuid: UUID get() = CharacteristicType.CharacteristicDefaults.uuidOf(this)
    override val id get() = uuidText
    override val name: String get() = CharacteristicType.CharacteristicDefaults.nameOf(this)
}
