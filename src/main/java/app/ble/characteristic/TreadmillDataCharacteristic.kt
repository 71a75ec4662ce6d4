/*
 * Decodes a treadmill value into a TreadmillMetrics object that the class reuses. The first three
 * bits of the flags byte say whether average speed and total distance follow and whether the
 * machine is running. The data bytes after it are read in a fixed order: speed, heart rate, then
 * the optional fields, through an offset that each read helper advances.
 */
package app.ble.characteristic

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BaseCharacteristic
import bits.toBitList
import kotlin.jvm.internal.Ref
import metrics.TreadmillMetrics

class TreadmillDataCharacteristic(c: BluetoothGattCharacteristic) :
    BaseCharacteristic<TreadmillMetrics?>(c) {

    private val data = TreadmillMetrics()

    private fun readUint8(characteristic: BluetoothGattCharacteristic, offset: Ref.IntRef): Int =
        characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset.element++)

    private fun readUint16(characteristic: BluetoothGattCharacteristic, offset: Ref.IntRef): Int {
        val v = characteristic.getIntValue(
            BluetoothGattCharacteristic.FORMAT_UINT16,
            offset.element
        )
        offset.element += Short.SIZE_BYTES
        return v
    }

    private fun readUint32(characteristic: BluetoothGattCharacteristic, offset: Ref.IntRef): Int {
        val v = characteristic.getIntValue(
            BluetoothGattCharacteristic.FORMAT_UINT32,
            offset.element
        )
        // Advances by 4 after reading an unsigned 32-bit field at the current offset.
        offset.element += Int.SIZE_BYTES
        return v
    }

    override fun isValid(): Boolean {
        val offset = Ref.IntRef()

        val characteristic = characteristic
        // Bits are taken from the whole value, but only the first three are read from the
        // iterator; they come from the flags byte.
        val flags = characteristic.value.toList().toBitList()
            .map { it != 0 }
            .iterator()
        val averageSpeedPresent = flags.next()
        val totalDistancePresent = flags.next()
        val running = flags.next()

        // Skip the flags byte
        offset.element = offset.element + Byte.SIZE_BYTES

        // Fields with no flag are always read: speed is hundredths (raw 850 gives 8.5), and heart
        // rate is a whole byte turned into a Double.
        data.instantaneousSpeed = readUint16(characteristic, offset) / 100.0

        data.heartRate = readUint8(characteristic, offset) / 1.0

        if (averageSpeedPresent)
            data.averageSpeed = readUint16(characteristic, offset) / 100.0

        if (totalDistancePresent)
            // Tenths: raw 12345 gives 1234.5.
            data.totalDistance = readUint32(characteristic, offset) / 10.0

        data.running = running

        // Always valid; fields whose flag is off keep their earlier values in the reused object.
        return true
    }

    override fun getValue(): TreadmillMetrics {
        return data
    }

}
