/*
 * Binds one characteristic to a lowercase UUID string. Its name is "TrainingStatus2", taken from
 * the simple class name including the digit.
 */
package app.ble.gatt

import java.util.UUID

object TrainingStatus2 : CharacteristicType {
    private const val uuidText = "00002ad3-0000-1000-8000-00805f9b34fb"
    override val uuid: UUID get() = CharacteristicType.CharacteristicDefaults.uuidOf(this)
    override val id get() = uuidText
    override val name get() = CharacteristicType.CharacteristicDefaults.nameOf(this)
}
