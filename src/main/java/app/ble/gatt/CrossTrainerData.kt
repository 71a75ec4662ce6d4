/*
 * Binds one characteristic to a fixed lowercase UUID string. Its uuid and name overrides do
 * exactly what the interface defaults do.
 */
package app.ble.gatt

import java.util.UUID

object CrossTrainerData : CharacteristicType {
    private const val uuidText = "00002ace-0000-1000-8000-00805f9b34fb"
    override val uuid: UUID get() = CharacteristicType.CharacteristicDefaults.uuidOf(this)
    override val id get() = uuidText
    override val name: String get() = CharacteristicType.CharacteristicDefaults.nameOf(this)
}
