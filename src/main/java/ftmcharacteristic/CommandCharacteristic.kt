package ftmcharacteristic

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BaseCharacteristic
import app.ble.gatt.TorviToData
import torvito.FtmCommand

/**
 * The control point a command was written to. Valid once the machine answered that command:
 * response code 0x80, the command's op code, then the result code (0x01 success, 0x02 not
 * supported, 0x03 invalid parameter, 0x04 failed, 0x05 control not permitted).
 */
class CommandCharacteristic(
    characteristic: BluetoothGattCharacteristic,
    val command: FtmCommand
) : BaseCharacteristic<TorviToData>(characteristic) {

    private var answer: FtmCommand? = null

    override fun isValid(): Boolean {
        val value = characteristic.value
        if (value == null || value.size < 3 || value[0].toInt() and 0xFF != RESPONSE_CODE ||
            value[1].toInt() and 0xFF != command.opCode
        ) return false
        answer = FtmCommand(command.uuid, command.opCode, listOf(value[2]))
        return true
    }

    /** The answer when valid, else the command itself. */
    override fun getValue(): TorviToData = answer ?: command

    companion object {
        const val RESPONSE_CODE = 0x80
    }
}
