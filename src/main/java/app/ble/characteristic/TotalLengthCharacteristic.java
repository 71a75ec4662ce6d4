/*
 * Reads one unsigned byte as a total length, logged in centimetres, and keeps it in totalLength
 * until the next isValid call. getValue wraps the latest value in a new LengthResult on each call,
 * and gives 0 before any packet arrives.
 */
package app.ble.characteristic;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import app.ble.gatt.BaseCharacteristic;
import app.ble.gatt.TorviToData;

public class TotalLengthCharacteristic extends BaseCharacteristic<TotalLengthCharacteristic.LengthResult> {

    private int totalLength = 0;

    public class LengthResult implements TorviToData {

        private int length;

        public LengthResult(int totalLength) {
            length = totalLength;
        }
    }

    public TotalLengthCharacteristic(BluetoothGattCharacteristic bgc) {
        super(bgc);
    }

    @Override
    public boolean isValid() {
        // Only byte 0 is read, so the length ranges from 0 to 255.
        totalLength = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);

        Log.d("rw_debug_S", "Total length: " + totalLength + "cm");
        return true;
    }

    @Override
    public LengthResult getValue() {
        return new LengthResult(totalLength);
    }
}
