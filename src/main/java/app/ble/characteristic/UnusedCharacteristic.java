package app.ble.characteristic;

import android.bluetooth.BluetoothGattCharacteristic;

import app.ble.gatt.BaseCharacteristic;
import app.ble.gatt.TorviToData;

/**
 * Accepts every packet without reading it, and getValue always returns null.
 */
public class UnusedCharacteristic extends BaseCharacteristic<TorviToData> {

    public UnusedCharacteristic(BluetoothGattCharacteristic bgc) {
        super(bgc);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public TorviToData getValue() {
        return null;
    }
}
