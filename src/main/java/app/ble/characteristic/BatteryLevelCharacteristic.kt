/*
 * Decodes a battery-level notification: isValid reads the first byte as an unsigned level and
 * caches it, and getValue returns that cached value.
 */
package app.ble.characteristic

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BaseCharacteristic
import app.ble.gatt.TorviToData

class BatteryLevelCharacteristic(c: BluetoothGattCharacteristic) :
    BaseCharacteristic<BatteryLevelCharacteristic.BatteryLevel>(c) {

    private var batteryLevel: BatteryLevel = BatteryLevel(0)

    override fun isValid(): Boolean {
        // An empty payload returns false and keeps the previous level, which starts at 0.
        return if (characteristic.value.isNotEmpty()) {
            batteryLevel = BatteryLevel(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0))
            return true
        } else {
            false
        }
    }

    override fun getValue() = batteryLevel

    data class BatteryLevel(val level: Int) : TorviToData
}
