/*
 * Parses a 13-byte Bluetooth characteristic value into a weight and an optional impedance, then
 * builds a BodyComposition from them and the stored gender, age and height. isValid does all the
 * work and stores its outcome in result, which getValue returns. setGender, setAge and setHeight
 * must be called before isValid, because isValid reads those fields; until then they hold 1, 30
 * and 180.
 */
package app.bodycomposition2

import android.bluetooth.BluetoothGattCharacteristic
import android.util.Log
import app.ble.gatt.BaseCharacteristic
import app.bodycomposition.BodyComposition

class BodyCompositionCharacteristic(characteristic: BluetoothGattCharacteristic) :
    BaseCharacteristic<BodyComposition?>(characteristic) {

    /**
     * Null until isValid first succeeds. A failing isValid returns before assigning it, so an
     * earlier result stays in place.
     */
    private var result : BodyComposition? = null

    override fun getValue(): BodyComposition? {
        return result
    }

    private fun isBitSet(byte: Byte, bit: Int): Boolean {
        // Bit 0 is the least significant. For example, byte 0x20 gives true for bit 5.
        return (byte.toInt() shr bit) and 1 == 1
    }

    // Unsigned 16-bit value, low byte first
    private fun getInt(b1: Byte, b2: Byte): Int {
        // For example, b1 = 0x10 and b2 = 0x27 give 0x2710, which is 10000.
        return b2.toInt() and 0xFF shl 8 or (b1.toInt() and 0xFF)
    }

    private var gender = 1
    private var age = 30

    private var heightCm = 180

    override fun isValid(): Boolean {

        // A null value is treated like an empty one and rejected.
        val valueByte = characteristic.value ?: byteArrayOf()

        if (valueByte.isEmpty()) {
            return false
        }
        // Exactly 13 bytes are required, because indices up to 12 are read below.
        if (valueByte.size != 13) {
            return false
        }
        var impedance = 0f

        var weight :Float
        val flags1 = valueByte[0]
        val flags2 = valueByte[1]
        val measurementReady = isBitSet(flags2, 5)
        val impedanceIncluded = isBitSet(flags2, 1)
        val kilograms = !isBitSet(flags1, 0)
        val signed = isBitSet(flags2, 7)
        // The frame is accepted only when bit 5 of flags2 is set and bit 7 is clear.
        if(!measurementReady || signed) {
            return false
        }
        val decimal = isBitSet(flags2, 6)

        // Raw 10000 gives 50.0 when bit 0 of flags1 and bit 6 of flags2 are both clear. Otherwise
        // it gives 100.0.
        weight = if (kilograms && !decimal) {
            getInt(valueByte[11], valueByte[12]).toFloat() / 200.0f
        } else {
            getInt(valueByte[11], valueByte[12]).toFloat() / 100.0f
        }
        // When bit 1 is clear, impedance stays 0. That selects the result with BMI only below, so
        // the library's divisions by impedance are never used.
        if (impedanceIncluded) {
            impedance = getInt(valueByte[9], valueByte[10]).toFloat()
        }

        Log.d("BodyCompositionLib", "sex $gender, age $age, height $heightCm, weight $weight, impedance $impedance")
        val bc = BodyCompositionLib(gender, age, heightCm, weight, impedance)
        if(impedance == 0f)
            result = BodyComposition(
                sex = gender,
                age = age,
                height = heightCm,
                weight = weight,
                bmi = bc.bmi,
            )
        else
            result = BodyComposition(
                sex = gender,
                age = age,
                height = heightCm,
                weight = weight,
                impedance = impedance,
                fatMass = bc.getFatMass(),
                fatPercent = bc.getBodyFatPercent(),
                fatFreeMass = bc.calcFatFreeMass(),
                // The library's names are not its quantities: calcBoneMass is the body water, calcBodyWater
                // the skeletal muscle mass, calcMuscleMass the BMR (kcal); none computes the bone mass.
                bodyWater = bc.calcBoneMass(),
                muscleMass = bc.calcBodyWater(),
                bmr = bc.calcMuscleMass(),
                visceralFat = bc.calcVisceralFat(),
                bmi = bc.bmi,
            )
        return true
    }

    /**
     * These setters only take effect on the next call to isValid.
     */
    fun setAge(age: Int) {
        this.age = age
    }

    fun setHeight(height: Int) {
        this.heightCm = height
    }

    fun setGender(gender: Int) {
        this.gender = gender
    }
}
