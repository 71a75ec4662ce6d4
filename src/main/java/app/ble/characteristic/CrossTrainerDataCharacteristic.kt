/*
 * Decodes one notification value of this characteristic into a FitnessTreadmillData that the class
 * keeps and reuses. isValid reads a two-byte flags field and then, in wire order, each field whose
 * flag is set. It reads through one shared Ref.IntRef offset that every read helper advances by
 * the size it consumed, so the order of the if blocks must match the byte layout exactly. getValue
 * returns the same object after each parse.
 */
package app.ble.characteristic

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BaseCharacteristic
import bits.toBitList
import fitness.machine.data.FitnessTreadmillData
import kotlin.jvm.internal.Ref

class CrossTrainerDataCharacteristic(c: BluetoothGattCharacteristic) :
    BaseCharacteristic<FitnessTreadmillData?>(c) {

    /**
     * Reused across isValid calls: a field whose flag is off in the current value keeps whatever
     * an earlier value wrote there.
     */
    private val data = FitnessTreadmillData()

    // Little-endian 24-bit unsigned value
    private fun readUint24(characteristic: BluetoothGattCharacteristic, offset: Ref.IntRef): Int {
        // Kotlin evaluates the three operands left to right, so bytes are taken in order, low byte
        // first; e.g. 0x10, 0x27, 0x00 gives 16 + 9984 + 0 = 10000.
        return readUint8(characteristic, offset) +
                (readUint8(characteristic, offset) shl 8) +
                (readUint8(characteristic, offset) shl 16)
    }

    /**
     * Reads at the current offset, then moves it on by 2, so the next read starts on the following
     * field.
     */
    private fun readUint16(characteristic: BluetoothGattCharacteristic, offset: Ref.IntRef): Int {
        val v = characteristic.getIntValue(
            BluetoothGattCharacteristic.FORMAT_UINT16,
            offset.element
        ).toInt()
        offset.element += Short.SIZE_BYTES
        return v
    }

    private fun readInt16Signed(
        characteristic: BluetoothGattCharacteristic,
        offset: Ref.IntRef
    ): Int {
        // Same as readUint16 but sign-extended, so raw 0xFFE7 reads as -25, and inclination then
        // becomes -2.5.
        val v = characteristic.getIntValue(
            BluetoothGattCharacteristic.FORMAT_SINT16,
            offset.element
        ).toInt()
        offset.element += Short.SIZE_BYTES
        return v
    }

    /**
     * Post-increment: reads the byte at the current offset, then advances the offset by one.
     */
    private fun readUint8(characteristic: BluetoothGattCharacteristic, offset: Ref.IntRef): Int =
        characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset.element++)

    /**
     * Moves the offset past a size-byte flags field. The flags are taken from the first size bytes
     * of the value.
     */
    private fun readBooleanFlags(
        characteristic: BluetoothGattCharacteristic,
        offset: Ref.IntRef,
        size: Int
    ): List<Boolean> {
        val v = characteristic.value.take(size)
            .toBitList()
            .map { it != 0 }
        offset.element += size
        return v
    }

    override fun isValid(): Boolean {
        // Starts at 0; after the flags read it is 2, where the first data field begins.
        val offset = Ref.IntRef()

        val characteristic = characteristic
        // flags[0] is the first bit toBitList yields; indexes 0 to 12 are used, so two bytes give
        // enough bits.
        val flags = readBooleanFlags(characteristic, offset, Short.SIZE_BYTES)
        val more = flags[0]
        val avspeed = flags[1]
        val distance = flags[2]
        val inclination = flags[3]
        val elevation = flags[4]
        val pace = flags[5]
        val avPace = flags[6]
        val energy = flags[7]
        val heartRate = flags[8]
        val metabolic = flags[9]
        val elapsed = flags[10]
        val remaining = flags[11]
        val forceAndPower = flags[12]

        // Speed is present only when the first flag is clear; raw 1250 becomes 12.5.
        if (!more) data.instantaneousSpeed = readUint16(characteristic, offset) / 100.0
        if (avspeed) data.averageSpeed = readUint16(characteristic, offset) / 100.0
        if (distance) data.totalDistance = readUint24(characteristic, offset)
        if (inclination) {
            data.inclination = readInt16Signed(characteristic, offset) / 10.0
            data.rampAngleSetting = readInt16Signed(characteristic, offset) / 10.0
        }
        if (elevation) {
            data.elevationGainPositive = readUint16(characteristic, offset) / 10.0
            data.elevationGainNegative = readUint16(characteristic, offset) / 10.0
        }
        if (pace) data.instantaneousPace = readUint8(characteristic, offset) / 10.0
        if (avPace) data.averagePace = readUint8(characteristic, offset) / 10.0
        if (energy) {
            data.totalEnergy = readUint16(characteristic, offset)
            data.energyPerHour = readUint16(characteristic, offset)
            data.energyPerMinute = readUint8(characteristic, offset)
        }
        if (heartRate) data.heartRate = readUint8(characteristic, offset)
        if (metabolic) data.metabolicEquivalent = readUint8(characteristic, offset) / 10.0
        if (elapsed) data.elapsedTime = readUint16(characteristic, offset)
        if (remaining) data.remainingTime = readUint16(characteristic, offset)
        if (forceAndPower) {
            data.forceOnBelt = readInt16Signed(characteristic, offset)
            data.powerOutput = readInt16Signed(characteristic, offset)
        }

        // Valid only when the first flag is clear, the same case in which speed was read.
        return !more
    }

    override fun getValue(): FitnessTreadmillData {
        return data
    }

}
