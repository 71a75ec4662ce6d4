/*
 * Decodes one cross trainer data notification into a CrossTrainerData object kept in a private
 * field. isValid reads three flag bytes, then reads each optional field in a fixed order,
 * advancing one shared Ref.IntRef offset through the read helpers. getValue returns that same
 * object, so isValid must run first for it to hold decoded values. The object is never replaced,
 * so a field whose flag is clear keeps the value from an earlier notification.
 */
package com.solnotor.sdk.fitnessmachineservice.characteristics

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BaseCharacteristic
import app.fitness.crosstrainer.CrossTrainerData
import bits.toBitList
import kotlin.jvm.internal.Ref

class CrossTrainerDataCharacteristicDecoder(
    c: BluetoothGattCharacteristic
) : BaseCharacteristic<CrossTrainerData>(c) {

    override fun getValue(): CrossTrainerData = data

    /**
     * Created once and updated in place by isValid.
     */
    private var data = CrossTrainerData()

    /**
     * Chosen by the last of the sixteen flags that isValid destructures.
     */
    enum class Direction {
        Forward, Backward
    }

    // Expands the leading flag bytes into one boolean per bit
    private fun BluetoothGattCharacteristic.readBooleanFlags(
            offset: Ref.IntRef,
            flagsSize: Int = 3
    ) = this.value.take(flagsSize).toBitList().map { it != 0 }.also { offset.element += flagsSize }

    /**
     * Reads two bytes little-endian at the current offset, then moves the offset past them.
     */
    private fun BluetoothGattCharacteristic.readUint16(offset: Ref.IntRef) =
            this.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, offset.element).also { offset.element += 2 }

    private fun BluetoothGattCharacteristic.readSint16(offset: Ref.IntRef) =
            this.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, offset.element).also { offset.element += 2 }

    /**
     * The three reads run left to right, so the first byte is the low byte: bytes 0x10, 0x27, 0x00
     * give 16 + 39 * 256 = 10000.
     */
    private fun BluetoothGattCharacteristic.readUint24(offset: Ref.IntRef) =
            this.readUint8(offset) + (this.readUint8(offset) shl(8)) + (this.readUint8(offset) shl(16))

    /**
     * Post-increment reads at the old offset, then advances it by one.
     */
    private fun BluetoothGattCharacteristic.readUint8(offset: Ref.IntRef) =
            this.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset.element++)

    override fun isValid(): Boolean {
            // Every read advances this, so the order of the if blocks below must match the byte
            // order of the fields in the value.
            val offset = Ref.IntRef()

            val (
                moreDataPresent,
                averageSpeedPresent,
                totalDistancePresent,
                stepCountPresent,
                stridePresent,
                elevationGainPresent,
                inclinationPresent,
                resistanceLevelPresent,
                powerPresent,
                averagePowerPresent,
                expandedEnergyPresent,
                heartRatePresent,
                metabolicEquivalentPresent,
                elapsedTimePresent,
                remainingTimePresent,
                isReverseMovement
            ) = characteristic.readBooleanFlags(offset, 3)

            // Mandatory field
            if (!moreDataPresent)
                // Read only when the first flag is clear; raw 1234 becomes 12.34.
                data.instantaneousSpeed = characteristic.readUint16(offset) / 100.0

            if (averageSpeedPresent)
                data.averageSpeed = characteristic.readUint16(offset) / 100.0

            if (totalDistancePresent)
                data.totalDistance = characteristic.readUint24(offset)

            if (stepCountPresent) {
                data.stepRate = characteristic.readUint16(offset)
                data.averageStepRate = characteristic.readUint16(offset)
            }

            if (stridePresent)
                data.strideCount = characteristic.readUint16(offset)

            if (elevationGainPresent) {
                // Scaled by 10: raw 57 becomes 5.7.
                data.elevationGainPositive = characteristic.readUint16(offset) / 10.0
                data.elevationGainNegative = characteristic.readUint16(offset) / 10.0
            }

            if (inclinationPresent) {
                // Signed, so raw -25 becomes -2.5.
                data.inclination = characteristic.readSint16(offset) / 10.0
                data.rampAngleSetting = characteristic.readSint16(offset) / 10.0
            }

            if (resistanceLevelPresent)
                data.resistanceLevel = characteristic.readUint16(offset)

            if (powerPresent)
                data.instantaneousPower = characteristic.readUint16(offset)

            if (averagePowerPresent)
                data.averagePower = characteristic.readUint16(offset)

            if (expandedEnergyPresent) {
                data.totalEnergy = characteristic.readUint16(offset)
                data.energyPerHour = characteristic.readUint16(offset)
                // One byte, unlike the two 16-bit energy fields before it.
                data.energyPerMinute = characteristic.readUint8(offset)
            }

            if (heartRatePresent)
                data.heartRate = characteristic.readUint8(offset)

            if (metabolicEquivalentPresent)
                // One byte scaled by 10: raw 42 becomes 4.2.
                data.metabolicEquivalent = characteristic.readUint8(offset) / 10.0

            if (elapsedTimePresent)
                data.elapsedTime = characteristic.readUint16(offset)

            if (remainingTimePresent)
                data.remainingTime = characteristic.readUint16(offset)

            if (isReverseMovement)
                data.movementDirection = Direction.Backward
            else
                data.movementDirection = Direction.Forward

            // True only when the first flag bit is clear.
            return !moreDataPresent
    }
}
