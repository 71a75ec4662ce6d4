/*
 * Decodes a machine status notification into a new FtmStatusOp on each accepted isValid call, and
 * getValue returns it until the next one. A parameter is read only for target-power and
 * target-resistance changes. In every other case it stays at -1.0.
 */
package app.ble.characteristic;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import app.ble.gatt.BaseCharacteristic;
import com.solnotor.sdk.fitnessmachineservice.model.status.OpCodeStatus;
import torvito.FtmStatusOp;
import torvito.OpCodeStatusMapper;

/**
 * Byte 0 of the status packet is the op code; the bytes after it carry that op code's parameter.
 */
public class MachineStatusCharacteristic extends BaseCharacteristic<FtmStatusOp> {

    /**
     * Null until the first non-empty packet has been decoded.
     */
    private FtmStatusOp statusData;

    public MachineStatusCharacteristic(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        super(bluetoothGattCharacteristic);
    }

    @Override
    public boolean isValid() {

        byte status;
        OpCodeStatus ftmStatusOpCode;
        byte[] value = getCharacteristic().getValue();

        // Returning here happens before statusData is replaced, so getValue still gives the last
        // decoded status.
        if (value.length <= 0)
            return false;

        statusData = new FtmStatusOp();
        ftmStatusOpCode = OpCodeStatusMapper.fromCode(value[0]);
        statusData.setOpCode(ftmStatusOpCode);

        // -1.0 stays as the parameter for RESET, for any op code other than the two below, and
        // when the packet is too short to hold the parameter.
        statusData.setParameter(-1.0);

        if (!OpCodeStatus.RESET.equals(ftmStatusOpCode)) {

            if (OpCodeStatus.TARGET_POWER_CHANGED.equals(ftmStatusOpCode)) {

                // the new target power: a signed 16-bit value in watts, little-endian
                if (value.length > 2) {
                    // Needs bytes 1 and 2 for the 16-bit read; bytes 0x2C 0x01 give 300.
                    statusData.setParameter((double) getCharacteristic().getIntValue(
                            BluetoothGattCharacteristic.FORMAT_SINT16, 1));
                }
            } else if (OpCodeStatus.TARGET_RESISTANCE_LEVEL_CHANGED.equals(ftmStatusOpCode)) {
                if (value.length > 1) {
                    // The byte is signed, so 0xFF becomes -1.0 rather than 255.
                    status = value[1];
                    statusData.setParameter((double) status);
                }
            }
        }

        Log.d("rw_debug", "Status change: OP code" + ftmStatusOpCode.toString() + " (" + value[0] + ")  Parameters : " + statusData.getParameter());

        return true;
    }

    @Override
    public FtmStatusOp getValue() {
        return statusData;
    }

    @Override
    public String toString() {
        return "TorviToStatusCharacteristic{" +
                "ftmStatusOp=" + statusData +
                '}';
    }

}
