package app.ble.listener

import app.ble.gatt.BaseCharacteristic
import app.ble.gatt.TorviToData

/**
 * Results of the characteristic operations of a fitness-machine GATT client, each with the
 * characteristic's decoder.
 */
interface CharacteristicListener {
    fun onNotify(characteristic: BaseCharacteristic<TorviToData>)
    fun onReadSuccessful(characteristic: BaseCharacteristic<TorviToData>)
    fun onReadFailed(characteristic: BaseCharacteristic<TorviToData>)
    fun onWriteSuccessful(characteristic: BaseCharacteristic<TorviToData>)
    fun onWriteFailed(characteristic: BaseCharacteristic<TorviToData>)
}
