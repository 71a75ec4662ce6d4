package gattevents

import app.ble.gatt.BaseCharacteristic

/**
 * Results of the characteristic operations of a GATT client.
 */
interface GattEventListener {
    fun onNotify(characteristic: BaseCharacteristic<*>)
    fun onReadSuccessful(characteristic: BaseCharacteristic<*>)
    fun onReadFailed(characteristic: BaseCharacteristic<*>)
    fun onWriteSuccessful(characteristic: BaseCharacteristic<*>)
    fun onWriteFailed(characteristic: BaseCharacteristic<*>)
}
