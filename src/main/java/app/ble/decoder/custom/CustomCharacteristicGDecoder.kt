package app.ble.decoder.custom

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.characteristic.UnknownData
import app.ble.gatt.BaseCharacteristic

/**
 * Keeps each value of the vendor characteristic CustomCharacteristicG as its raw bytes; an empty
 * value is invalid.
 */
class CustomCharacteristicGDecoder(characteristic: BluetoothGattCharacteristic) :
    BaseCharacteristic<UnknownData?>(characteristic) {

    private var data: UnknownData? = null

    override fun isValid(): Boolean {
        val value = characteristic.value ?: return false
        if (value.isEmpty()) return false
        data = UnknownData(value.copyOf())
        return true
    }

    override fun getValue(): UnknownData? = data
}
