/*
 * UUID characteristic filter whose getRemoveAfterCallback always reports false.
 */
package fitness.ble

import app.ble.gatt.TorviToData
import java.util.UUID

internal class PersistentCharacteristicFilter <T : TorviToData> (uuid: UUID, callback: (T, Boolean) -> Unit)
    : UuidCharacteristicFilter<T>(uuid, callback, false)
