package app.ble.characteristic;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import app.ble.gatt.BaseCharacteristic;
import com.solnotor.sdk.fitnessmachineservice.model.status.OpCodeStatus;
import torvito.FtmStatusOp;
import torvito.OpCodeStatusMapper;

/**
 * Byte 0 of the status packet is the op code. An optional byte 1 carries that op code's parameter.
 */
public class MachineStatusCharacteristic extends BaseCharacteristic<FtmStatusOp> {

    private FtmStatusOp statusData;

    public MachineStatusCharacteristic(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        super(bluetoothGattCharacteristic);
    }

    @Override
    public boolean isValid() {

        byte status;
        OpCodeStatus ftmStatusOpCode;
        byte[] value = getCharacteristic().getValue();

        // An empty packet is rejected and statusData keeps its previous object.
        if (value.length <= 0)
            return false;

        statusData = new FtmStatusOp();
        ftmStatusOpCode = OpCodeStatusMapper.fromCode(value[0]);
        statusData.setOpCode(ftmStatusOpCode);

        // -1 means "no parameter". It stays when the op code takes no parameter or byte 1 is
        // absent.
        statusData.setParameter(-1.0);

        if (!OpCodeStatus.RESET.equals(ftmStatusOpCode)) {

            if (OpCodeStatus.TARGET_POWER_CHANGED.equals(ftmStatusOpCode)) {

                if (value.length > 1) {
                    // Java bytes are signed, so raw values 128-255 read as negative here.
                    status = value[1];
                    statusData.setParameter((double) status);
                }
            } else if (OpCodeStatus.TARGET_RESISTANCE_LEVEL_CHANGED.equals(ftmStatusOpCode)) {
                if (value.length > 1) {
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
