/*
 * Reads a training status from the characteristic value: the first byte holds flags, and the
 * second byte is an index into TrainingStatus.values(). isValid stores the status it finds for
 * getValue and toString.
 */
package app.ble.characteristic

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BaseCharacteristic
import com.solnotor.sdk.fitnessmachineservice.model.TrainingStatus

class TrainingStatusCharacteristic(c: BluetoothGattCharacteristic) :
    BaseCharacteristic<TrainingStatus?>(c) {

    private var status: TrainingStatus? = null

    @Suppress("SameParameterValue")

    private fun Byte.bitOf(pos: Int): Int = this.toInt().shr(pos).and(1)

    private fun Byte.bitsOf(): List<Int> = (0 until Byte.SIZE_BITS).map { this.bitOf(it) }

    override fun isValid(): Boolean {
        // The destructuring takes the second list element, which is bit 1 of the first byte.
        val (_, statusStringPresent) = characteristic.value[0].bitsOf()
            .map { it != 0 }
        // A missing second byte, or an index outside the enum's range (negative bytes such as 0x80
        // become -128), leaves status null.
        status = characteristic.value.getOrNull(1)
            ?.let { TrainingStatus.values().getOrNull(it.toInt()) }
        // Valid only when bit 1 is clear and an enum value was found.
        return !statusStringPresent && status != null
    }

    override fun getValue(): TrainingStatus? {
        return status
    }

    override fun toString(): String {
        return "TrainingStatusCharacteristic(trainingStatus=$status)"
    }

}
