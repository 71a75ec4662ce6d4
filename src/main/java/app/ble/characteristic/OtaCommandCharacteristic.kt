/*
 * Reads an over-the-air command reply: isValid maps the first payload byte to an OtaResult, and
 * getValue returns it.
 */
package app.ble.characteristic

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BaseCharacteristic
import app.ble.gatt.TorviToData

class OtaCommandCharacteristic(characteristic: BluetoothGattCharacteristic) :
    BaseCharacteristic<OtaCommandCharacteristic.OtaResult?>(characteristic) {

    data class OtaResult(val result: Boolean) : TorviToData
    companion object {
        const val SUCCESS= 0x35
        const val FAILURE = 0x46
    }

    /**
     * Holds a failed result until the first payload arrives. A first byte other than SUCCESS or
     * FAILURE sets it to null, while isValid still returns true.
     */
    private var result: OtaResult? = OtaResult(false)

    override fun isValid(): Boolean {
        result = when (characteristic.value[0].toInt()) {
            SUCCESS -> OtaResult(true)
            FAILURE -> OtaResult(false)
            else -> null
        }
        return true
    }

    override fun getValue() = result

    override fun toString() = "OtaCommandCharacteristic(success=$result)"
}
