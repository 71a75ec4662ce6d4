/*
 * Reads byte 0 of the characteristic as an unsigned weight load and exposes it as a WeightLoad.
 * The load starts at 0 and keeps its previous value when an empty notification is rejected.
 */
package app.dumbbells

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BaseCharacteristic
import app.ble.gatt.TorviToData

class DumbbellsWeightLoadParser(characteristic: BluetoothGattCharacteristic) :
    BaseCharacteristic<DumbbellsWeightLoadParser.WeightLoad>(characteristic) {

    private var weightLoad: WeightLoad = WeightLoad(0)
    override fun getValue(): WeightLoad = weightLoad

    override fun isValid(): Boolean {
        if (characteristic.value.isEmpty()) return false
        weightLoad = WeightLoad(
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
        )
        return true
    }

    data class WeightLoad(private val load: Int) : TorviToData
}
