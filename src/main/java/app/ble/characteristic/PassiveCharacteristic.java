/*
 * Accepts every packet without reading it. getValue always returns null, so isValid succeeds but
 * no data ever comes out of this characteristic.
 */
package app.ble.characteristic;

import android.bluetooth.BluetoothGattCharacteristic;

import app.ble.gatt.BaseCharacteristic;
import app.ble.gatt.TorviToData;

public class PassiveCharacteristic extends BaseCharacteristic<TorviToData> {

    public PassiveCharacteristic(BluetoothGattCharacteristic bgc) {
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
