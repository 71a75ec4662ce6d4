/*
 * Accepts every payload as valid and never yields data, for characteristics whose payload has
 * nothing to decode.
 */
package app.ble.characteristic

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BaseCharacteristic
import app.ble.gatt.TorviToData

class NoDataCharacteristic(characteristic: BluetoothGattCharacteristic) :
    BaseCharacteristic<TorviToData?>(characteristic) {

    override fun isValid() = true

    override fun getValue(): TorviToData? = null
}
