/*
 * Binds one characteristic to a lowercase UUID string. Its name resolves to "TorviToFeature" from
 * the class's simple name.
 */
package app.ble.gatt

import java.util.UUID

object TorviToFeature : CharacteristicType {
    private const val uuidText = "00002acc-0000-1000-8000-00805f9b34fb"
    override val uuid: UUID get() = CharacteristicType.CharacteristicDefaults.uuidOf(this)
    override val id get() = uuidText
    override val name: String get() = CharacteristicType.CharacteristicDefaults.nameOf(this)
}
