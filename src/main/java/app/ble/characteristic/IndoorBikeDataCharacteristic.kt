/*
 * Decodes an indoor-bike data notification. A two-byte flag field comes first, and each set flag
 * adds its field in the fixed order below. Small helpers read the fields, sharing one offset and
 * advancing it past every field they consume. Values are scaled into one IndoorBikeData instance
 * that lives across calls, and getValue returns that same instance.
 */
package app.ble.characteristic

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BaseCharacteristic
import bikedata.IndoorBikeData
import bits.toBitList
import kotlin.jvm.internal.Ref

class IndoorBikeDataCharacteristic(c: BluetoothGattCharacteristic) :
    BaseCharacteristic<IndoorBikeData>(c) {

    /**
     * Reused for every packet, so a field absent from the latest payload keeps the value from an
     * earlier one.
     */
    private var indoorBikeData = IndoorBikeData()

    // Helpers for reading different formats
    private fun BluetoothGattCharacteristic.readBooleanFlags(
        offset: Ref.IntRef,
        bytesCount: Int = 2
    ): List<Boolean> {
        // Takes bytes from the start of the value rather than from offset, so it is correct only
        // as the first read, when offset is 0.
        return value.take(bytesCount).toBitList()
            .map { it != 0 }.also { offset.element += bytesCount }
    }

    private fun BluetoothGattCharacteristic.readUint16(offset: Ref.IntRef): Int {
        return getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, offset.element).also {
            offset.element += 2
        }
    }

    private fun BluetoothGattCharacteristic.readUint24(offset: Ref.IntRef): Int {
        val a = readUint8(offset)
        val b = readUint8(offset)
        val c = readUint8(offset)
        // Least significant byte first: bytes 0x10, 0x27, 0x00 give 0x002710, that is 10000.
        return (c shl 16) + (b shl 8) + a
    }

    private fun BluetoothGattCharacteristic.readUint8(offset: Ref.IntRef): Int {
        return getIntValue(
            BluetoothGattCharacteristic.FORMAT_UINT8,
            offset.element++
        )
    }

    override fun isValid(): Boolean {
        val offset = Ref.IntRef()
        val flags = characteristic.readBooleanFlags(offset)
        val areMoreFieldsPresent = flags[0]
        val isAverageSpeedPresent = flags[1]
        val isInstantaneousCadencePresent = flags[2]
        val isAverageCadencePresent = flags[3]
        val isTotalDistancePresent = flags[4]
        val isResistanceLevelPresent = flags[5]
        val isInstantaneousPowerPresent = flags[6]
        val isAveragePowerPresent = flags[7]
        val areExpendedEnergyFieldsPresent = flags[8]
        val isHeartRatePresent = flags[9]
        val isMetabolicEquivalentPresent = flags[10]
        val isElapsedTimePresent = flags[11]
        val isRemainingTimePresent = flags[12]
        // flags[0] works inversely: instantaneous speed is present only when it is clear. Speed is
        // in hundredths, so raw 2500 becomes 25.0.
        if (!areMoreFieldsPresent) {
            indoorBikeData.instantaneousSpeed = characteristic.readUint16(offset) / 100.0
        }
        if (isAverageSpeedPresent) {
            indoorBikeData.averageSpeed = characteristic.readUint16(offset) / 100.0
        }
        if (isInstantaneousCadencePresent) {
            // Cadence comes in half units: raw 180 becomes 90.0.
            indoorBikeData.instantaneousCadence = characteristic.readUint16(offset) / 2.0
        }
        if (isAverageCadencePresent) {
            indoorBikeData.averageCadence = characteristic.readUint16(offset) / 2.0
        }
        if (isTotalDistancePresent) {
            indoorBikeData.totalDistance = characteristic.readUint24(offset)
        }
        if (isResistanceLevelPresent) {
            indoorBikeData.resistanceLevel = characteristic.readUint16(offset)
        }
        if (isInstantaneousPowerPresent) {
            indoorBikeData.instantaneousPower = characteristic.readUint16(offset)
        }
        if (isAveragePowerPresent) {
            indoorBikeData.averagePower = characteristic.readUint16(offset)
        }
        // This one flag covers three fields, two of two bytes and one of one byte, five bytes in
        // all.
        if (areExpendedEnergyFieldsPresent) {
            indoorBikeData.totalEnergy = characteristic.readUint16(offset)
            indoorBikeData.energyPerHour = characteristic.readUint16(offset)
            indoorBikeData.energyPerMinute = characteristic.readUint8(offset)
        }
        if (isHeartRatePresent) {
            indoorBikeData.heartRate = characteristic.readUint8(offset)
        }
        if (isMetabolicEquivalentPresent) {
            // Tenths: raw 45 becomes 4.5.
            indoorBikeData.metabolicEquivalent = characteristic.readUint8(offset) / 10.0
        }
        if (isElapsedTimePresent) {
            indoorBikeData.elapsedTime = characteristic.readUint16(offset)
        }
        if (isRemainingTimePresent) {
            indoorBikeData.remainingTime = characteristic.readUint16(offset)
        }
        // Reports valid only when flags[0] was clear, even though the other fields were already
        // stored.
        return !areMoreFieldsPresent
    }

    override fun getValue() = indoorBikeData

    override fun toString() = "IndoorBikeDataCharacteristic(indoorBikeData=$indoorBikeData)"
}
