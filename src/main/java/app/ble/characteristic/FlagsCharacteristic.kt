/*
 * Turns the payload into a bit list with toBitList and stores its first five entries as a Flags
 * value, where nonzero means true; isValid always reports true.
 */
package app.ble.characteristic

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BaseCharacteristic
import bits.toBitList
import devicedata.Flags

class FlagsCharacteristic(c: BluetoothGattCharacteristic) :
    BaseCharacteristic<Flags?>(c) {

    private var flags: Flags? = null

    override fun isValid(): Boolean {
        val flags = characteristic.value.toList().toBitList()
            .map { it != 0 }
        this.flags = Flags(
            flags[0],
            flags[1],
            flags[2],
            flags[3],
            flags[4]
        )
        return true
    }

    override fun getValue() = flags
}
