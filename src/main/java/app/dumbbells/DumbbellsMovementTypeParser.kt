/*
 * Maps the first byte of the characteristic to a MovementType and exposes it wrapped in
 * MovementTypeData.
 */
package app.dumbbells

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BaseCharacteristic
import app.dumbbells.model.MovementTypeData
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.MovementType

class DumbbellsMovementTypeParser(characteristic: BluetoothGattCharacteristic) :
    BaseCharacteristic<MovementTypeData?>(characteristic) {

    private var movementType: MovementTypeData? = null
    override fun getValue(): MovementTypeData? = movementType

    override fun isValid(): Boolean {
        val movementTypeByte = characteristic.value.firstOrNull()
        // Reset on every call, so an empty value or an unmatched byte leaves null rather than the
        // previous type.
        movementType = null
        if (movementTypeByte != null) {
            val matchingType =
                MovementType.values().firstOrNull { it.value == movementTypeByte }
            if (matchingType != null) movementType = MovementTypeData(matchingType)
        }
        // Validity depends only on the value being non-empty; an unknown type byte still returns
        // true with a null result.
        return characteristic.value.isNotEmpty()
    }
}
