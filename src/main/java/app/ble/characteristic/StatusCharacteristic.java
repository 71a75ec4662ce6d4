package app.ble.characteristic;

import android.bluetooth.BluetoothGattCharacteristic;

import app.ble.gatt.BaseCharacteristic;
import app.ble.gatt.TorviToData;

/**
 * Reads a Fitness Machine Control Point (0x2AD9) response: op code 0x80, the request op code and
 * its result code (0x01 success, 0x02 not supported, 0x03 invalid parameter, 0x04 failed,
 * 0x05 control not permitted).
 */
public class StatusCharacteristic extends BaseCharacteristic<StatusCharacteristic.ControlPointStatus> {

    public static final int RESPONSE_CODE = 0x80;

    private ControlPointStatus status;

    public static class ControlPointStatus implements TorviToData {

        private final int requestOpCode;
        private final int resultCode;

        public ControlPointStatus(int requestOpCode, int resultCode) {
            this.requestOpCode = requestOpCode;
            this.resultCode = resultCode;
        }

        public int getRequestOpCode() {
            return requestOpCode;
        }

        public int getResultCode() {
            return resultCode;
        }

        public boolean isSuccess() {
            return resultCode == 0x01;
        }

        @Override
        public String toString() {
            return "ControlPointStatus{requestOpCode=" + requestOpCode + ", resultCode=" + resultCode + '}';
        }
    }

    public StatusCharacteristic(BluetoothGattCharacteristic bgc) {
        super(bgc);
    }

    @Override
    public boolean isValid() {
        byte[] value = getCharacteristic().getValue();

        // Only responses are decoded; anything else keeps the previous status.
        if (value == null || value.length < 3 || (value[0] & 0xFF) != RESPONSE_CODE)
            return false;

        status = new ControlPointStatus(value[1] & 0xFF, value[2] & 0xFF);
        return true;
    }

    @Override
    public ControlPointStatus getValue() {
        return status;
    }
}
