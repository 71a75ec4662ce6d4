/*
 * Wraps the raw bytes of a characteristic with no decoding; getValue is null until isValid has
 * run, and each isValid call replaces the wrapper and returns true.
 */
package app.ble.characteristic

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BaseCharacteristic

class UnknownCharacteristic(characteristic: BluetoothGattCharacteristic) :
    BaseCharacteristic<UnknownData?>(characteristic) {

    private var data: UnknownData? = null

    override fun isValid(): Boolean {
        data = UnknownData(characteristic.value)
        return true
    }

    override fun getValue(): UnknownData? {
        return data
    }

}
