/*
 * Parses the dumbbells calibration characteristic. isValid decodes the value and caches it, and
 * getValue returns that cache, so isValid must run first.
 */
package app.dumbbells

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BaseCharacteristic
import app.ble.gatt.TorviToData

class DumbbellsCalibrationParser(characteristic: BluetoothGattCharacteristic) :
    BaseCharacteristic<DumbbellsCalibrationParser.Calibration>(characteristic) {

    /**
     * Stays 0 until a value is decoded and keeps the last reading when a later value is empty.
     */
    private var calibration: Calibration = Calibration(0)
    override fun getValue(): Calibration = calibration

    /**
     * Reads the calibration value from the first byte; an empty value is invalid.
     */
    override fun isValid(): Boolean {
        if (characteristic.value.isEmpty()) return false
        // FORMAT_UINT8 reads the byte unsigned, so a first byte 0xC8 gives 200 rather than -56.
        calibration = Calibration(
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
        )
        return true
    }

    data class Calibration(val value: Int) : TorviToData
}
