/*
 * Wraps an Android GATT characteristic and exposes its UUID as a string; subclasses decide whether
 * it is valid and produce a typed value of T.
 */
package app.ble.gatt

import android.bluetooth.BluetoothGattCharacteristic

abstract class BaseCharacteristic<T : TorviToData?>(val characteristic: BluetoothGattCharacteristic) {

    /**
     * Read from characteristic.uuid on every access, not cached.
     */
    val uuidString: String
        get() = characteristic.uuid.toString()

    override fun toString(): String {
        return "BaseCharacteristic(characteristic=$characteristic, uuidString='$uuidString')"
    }

    abstract fun isValid(): Boolean

    abstract fun getValue(): T
}
