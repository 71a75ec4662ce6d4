package app.ble.characteristic

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BaseCharacteristic
import devicedata.DateTimeData
import java.util.Calendar
import kotlin.jvm.internal.Ref

class DateTimeCharacteristic(c: BluetoothGattCharacteristic) :
    BaseCharacteristic<DateTimeData?>(c) {

    private var data: DateTimeData? = null

    private fun BluetoothGattCharacteristic.readUnsignedByte(offset: Ref.IntRef) =
        getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset.element++)

    private fun BluetoothGattCharacteristic.readUnsignedShort(offset: Ref.IntRef) =
        getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, offset.element).also { offset.element += 2 }

    override fun isValid(): Boolean {
        val offset = Ref.IntRef()
        val calendar = Calendar.getInstance()
        // Each read advances the offset past the field it reads, so argument order sets the byte
        // order: year (two bytes), month, day, hour, minute. Calendar months are 0-based, hence the minus 1.
        calendar.set(
            characteristic.readUnsignedShort(offset),
            characteristic.readUnsignedByte(offset) - 1,
            characteristic.readUnsignedByte(offset),
            characteristic.readUnsignedByte(offset),
            characteristic.readUnsignedByte(offset)
        )
        // This byte is read only to move past it.
        characteristic.readUnsignedByte(offset)
        // The next byte is stored unchanged as fractions256.
        val fractions256 = characteristic.readUnsignedByte(offset)
        data = DateTimeData(calendar.time, fractions256, true, true, true)
        return true
    }

    override fun getValue() = data
}
