package fitness.ble

import app.ble.gatt.BaseCharacteristic
import app.ble.gatt.TorviToData
import java.util.UUID

/**
 * Callback for UUID characteristic
 *
 * @param uuid characteristic uuid
 * @param callback block executed on notification
 */
internal abstract class UuidCharacteristicFilter <T : TorviToData>(
    private val uuid: UUID,
    private val callback: (T, Boolean) -> Unit,
    private val removeAfterCallback: Boolean
) {
    /**
     * uuidString must equal uuid.toString(), which is lowercase, so an uppercase string never
     * matches.
     */
    open fun matches(characteristic: BaseCharacteristic<*>): Boolean {
        return characteristic.uuidString == uuid.toString()
    }

    fun getCallback() = callback

    fun getRemoveAfterCallback() = removeAfterCallback
}
