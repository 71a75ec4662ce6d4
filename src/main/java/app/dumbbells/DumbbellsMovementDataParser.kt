/*
 * Decodes a dumbbells movement notification into a MovementData that getValue returns, rebuilt
 * from scratch on each isValid call. Bytes 0 to 5 hold fixed one-byte and two-byte fields, and
 * bytes from 6 onward are type/value pairs turned into MovementItem entries. isValid always
 * returns true, so an empty or short value yields zeros and an empty list rather than a rejection.
 */
package app.dumbbells

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BaseCharacteristic
import app.dumbbells.model.MovementData
import app.dumbbells.model.MovementItem
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.MovementType

class DumbbellsMovementDataParser(characteristic: BluetoothGattCharacteristic) :
    BaseCharacteristic<MovementData>(characteristic) {
    private object Format {
        const val REP_COUNTER_OFFSET = 0
        const val REP_COUNTER_FORMAT = BluetoothGattCharacteristic.FORMAT_UINT8

        const val SETS_COUNTER_OFFSET = 1
        const val SETS_COUNTER_FORMAT = BluetoothGattCharacteristic.FORMAT_UINT16

        const val AVERAGE_CURL_VELOCITY_OFFSET = 3
        const val AVERAGE_CURL_VELOCITY_FORMAT = BluetoothGattCharacteristic.FORMAT_UINT8

        const val ECCENTRIC_MOVEMENT_OFFSET = 4
        const val CONCENTRIC_MOVEMENT_FORMAT = BluetoothGattCharacteristic.FORMAT_UINT8

        const val DELTA_MAX_CURL_VELOCITY_FORMAT = BluetoothGattCharacteristic.FORMAT_UINT8

        const val MOVEMENT_TYPE_FORMAT = BluetoothGattCharacteristic.FORMAT_UINT8

        const val MOVEMENT_VALUE_FORMAT = BluetoothGattCharacteristic.FORMAT_UINT8
    }

    /**
     * Starts as an empty MovementData and is replaced whole by each isValid call.
     */
    private var movementData = MovementData()

    private fun parseMovementType(value: Byte): MovementType {
        // Compares signed bytes, so the caller narrows the unsigned read with toByte; a type byte
        // of 200 is compared as -56, and unmatched bytes become UNKNOWN.
        return MovementType.values().firstOrNull { it.value == value } ?: MovementType.UNKNOWN
    }

    override fun isValid(): Boolean {
        // pair -> movement type, movement value
        val repCounter: Int =
            characteristic.getIntValue(Format.REP_COUNTER_FORMAT, Format.REP_COUNTER_OFFSET) ?: 0

        // Bytes 1 and 2 are read as one little-endian unsigned value; for example, 0x2C 0x01 gives
        // 300.
        val averageWeightKg: Int =
            characteristic.getIntValue(
                Format.SETS_COUNTER_FORMAT,
                Format.SETS_COUNTER_OFFSET
            )
                ?: 0

        val avgVelocityMmsec: Int =
            characteristic.getIntValue(
                Format.AVERAGE_CURL_VELOCITY_FORMAT,
                Format.AVERAGE_CURL_VELOCITY_OFFSET
            )
                ?: 0

        val eccMvmt: Int =
            characteristic.getIntValue(
                Format.CONCENTRIC_MOVEMENT_FORMAT,
                Format.ECCENTRIC_MOVEMENT_OFFSET
            )
                ?: 0

        val concMvmt: Int =
            characteristic.getIntValue(Format.DELTA_MAX_CURL_VELOCITY_FORMAT, 5) ?: 0

        // Bytes 3, 4 and 5 are packed in that order into the last MovementData argument.
        val eccDeltaVmax = Triple(avgVelocityMmsec, eccMvmt, concMvmt)


        val objectMvmt = mutableListOf<MovementItem>()
        var position = 6
        // A pair is read only while at least two bytes remain from position. An 8-byte value
        // yields one pair (bytes 6–7), and a 7-byte value yields none.
        while (position + 1 < characteristic.value.size) {
            // The post-increment moves position past the type byte, so the value comes from the
            // next byte and each pass advances two bytes.
            val movementType =
                characteristic.getIntValue(
                    Format.MOVEMENT_TYPE_FORMAT,
                    position++
                )?.toByte() ?: 0
            val movementValue =
                characteristic.getIntValue(
                    Format.MOVEMENT_VALUE_FORMAT,
                    position++
                ) ?: 0

            // Items keep the order of their pairs in the notification.
            objectMvmt.add(MovementItem(movementValue, parseMovementType(movementType)))
        }

        movementData = MovementData(repCounter, objectMvmt, averageWeightKg, eccDeltaVmax)
        return true
    }

    override fun getValue(): MovementData = movementData
}
