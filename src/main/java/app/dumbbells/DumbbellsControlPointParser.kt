/*
 * Decodes a dumbbells control point notification into a ControlPointResponse, which getValue
 * returns after isValid has run. isValid decodes only acknowledgements: byte 0 must be the ACK
 * command, byte 2 names the acknowledged command and byte 3 holds the error code. The bytes after
 * that are read according to whether the acknowledged command is a read or a write. Each helper
 * reads one byte with getIntValue, treats a missing byte as 0 and falls back to a default enum
 * value when nothing matches.
 */
package app.dumbbells

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BaseCharacteristic
import app.dumbbells.model.CalibrationPayload
import app.dumbbells.model.ControlPointResponse
import app.dumbbells.model.RawPayload
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsCommand
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsCommandType
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsControlPointData.DumbbellsStatus
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsControlPointData.Outcome
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsControlPointData.StateRead
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsErrorCode

class DumbbellsControlPointParser(characteristic: BluetoothGattCharacteristic) :
    BaseCharacteristic<ControlPointResponse?>(characteristic) {
    /**
     * Byte offsets into the notification. Byte 1 is never read, and UNKNOWN_OFFSET (5) holds the
     * calibration status, the calibration value or the start of write raw data.
     */
    private object Format {
        const val COMMAND_OFFSET = 0
        const val COMMAND_FORMAT = BluetoothGattCharacteristic.FORMAT_UINT8

        const val ERR_CODE_OFFSET = 3
        const val ERR_CODE_FORMAT = BluetoothGattCharacteristic.FORMAT_UINT8

        const val STATUS_OFFSET = 4
        const val STATUS_FORMAT = BluetoothGattCharacteristic.FORMAT_UINT8

        const val UNKNOWN_OFFSET = 5
    }

    private var parsedValue: ControlPointResponse? = null
    override fun getValue(): ControlPointResponse? = parsedValue

    private fun parseCommand(offset: Int): DumbbellsCommand {
        val value = characteristic.getIntValue(Format.COMMAND_FORMAT, offset)
        // An unmatched byte falls back to ACK, so isValid rechecks the raw byte before treating
        // the notification as an acknowledgement.
        return DumbbellsCommand.values().firstOrNull { it.value == (value ?: 0) }
            ?: return DumbbellsCommand.ACK
    }

    private fun parseErrorCode(offset: Int): DumbbellsErrorCode {
        val value = characteristic.getIntValue(Format.ERR_CODE_FORMAT, offset)
        // Only 0 maps to OK; any other byte, such as 1 or 255, is KO, and a missing byte counts as
        // OK.
        return if ((value ?: 0) == 0) DumbbellsErrorCode.OK else DumbbellsErrorCode.KO
    }

    private fun parseStatus(offset: Int): DumbbellsStatus {
        // The unsigned read is narrowed to a signed byte to match the enum's byte field, so 255
        // compares as -1.
        val value = characteristic.getIntValue(Format.STATUS_FORMAT, offset)?.toByte() ?: 0
        return DumbbellsStatus.values().firstOrNull { it.byte == value }
            ?: return DumbbellsStatus.IDLE
    }

    private fun parseCalibrationStatus(offset: Int): StateRead.DumbbellsCalibrationStatus {
        val value = characteristic.getIntValue(Format.STATUS_FORMAT, offset)?.toByte() ?: 0
        return if (value == 0.toByte()) StateRead.DumbbellsCalibrationStatus.CALIB_OK
        else StateRead.DumbbellsCalibrationStatus.CALIB_KO
    }

    private fun parseRawData(offset: Int): RawPayload {
        // Copies from offset to the end, giving an empty payload when offset equals the value's
        // size.
        val data = characteristic.value.copyOfRange(offset, characteristic.value.size)
        return RawPayload(data)
    }

    override fun isValid(): Boolean {
        if (characteristic.value.isEmpty()) return false
        // Cleared only after the empty check. An empty notification keeps the previous result,
        // while any non-empty one that is not a decoded acknowledgement leaves null.
        parsedValue = null
        val controlPoint = parseCommand(Format.COMMAND_OFFSET)
        if (controlPoint != DumbbellsCommand.ACK) return true
        val commandByte = characteristic.getIntValue(Format.COMMAND_FORMAT, Format.COMMAND_OFFSET)
        // Catches the ACK fallback in parseCommand. An unknown first byte also yields ACK but
        // fails this raw comparison, so the result stays null.
        if (commandByte != DumbbellsCommand.ACK.value) return true
        val controlPointType = parseCommand(Format.COMMAND_OFFSET + 2)
        val errorCode = parseErrorCode(Format.ERR_CODE_OFFSET)
        val payload = when (controlPointType.type) {
            DumbbellsCommandType.READ -> {
                when (controlPointType) {
                    DumbbellsCommand.STATE_READ -> {
                        StateRead(
                            parseStatus(Format.STATUS_OFFSET),
                            parseCalibrationStatus(Format.UNKNOWN_OFFSET)
                        )
                    }
                    else -> {
                        parseRawData(Format.STATUS_OFFSET)
                    }
                }
            }
            DumbbellsCommandType.WRITE -> {
                val status = parseStatus(Format.STATUS_OFFSET)
                if (status == DumbbellsStatus.CALIBRATION) {
                    val calibrationValue =
                        characteristic.getIntValue(Format.STATUS_FORMAT, Format.UNKNOWN_OFFSET)
                    val outcome =
                        characteristic.getIntValue(
                            Format.STATUS_FORMAT,
                            Format.UNKNOWN_OFFSET + 1
                        )
                    // The outcome is byte 6. A missing or unmatched byte becomes GENERIC_ERROR,
                    // and the third argument is true for every outcome except OK.
                    val outcomeCode =
                        Outcome.values()
                            .firstOrNull { outcome != null && it.byte.toInt() == outcome }
                            ?: Outcome.GENERIC_ERROR
                    CalibrationPayload(calibrationValue, outcomeCode, outcomeCode != Outcome.OK)
                } else {
                    // Write acknowledgements without calibration keep the raw bytes from offset 5
                    // onward, so the status byte at 4 is left out of the payload.
                    parseRawData(Format.UNKNOWN_OFFSET)
                }
            }
        }
        parsedValue = ControlPointResponse(controlPoint, controlPointType, errorCode, payload)
        return true
    }
}
