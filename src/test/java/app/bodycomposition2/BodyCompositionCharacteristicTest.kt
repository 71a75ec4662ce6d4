/*
 * Feeds Body Composition Measurement packets to BodyCompositionCharacteristic and checks the
 * decoded weight, impedance, BMI and fat split. Age, height and gender are set on the decoder
 * before isValid, and the fat values follow from them together with weight and impedance. A second
 * flag byte of 0x22 or 0x20 is accepted while 0x02 is not. Without impedance, fat mass stays 0.0.
 */
package app.bodycomposition2

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.Gatt2A9CCharacteristic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Body Composition Measurement (0x2A9C) packets of the scale: flags (SI units when bit 0 is clear,
 * impedance present with bit 9), a time stamp, impedance (ohm) and weight at 0.005 kg resolution.
 */
@RunWith(RobolectricTestRunner::class)
class BodyCompositionCharacteristicTest {

    private fun packet(vararg bytes: Int) =
        BluetoothGattCharacteristic(Gatt2A9CCharacteristic.uuid, BluetoothGattCharacteristic.PROPERTY_INDICATE, 0).apply {
            value = ByteArray(bytes.size) { bytes[it].toByte() }
        }

    // flags, time stamp 2025-03-14 10:30:00, impedance, weight
    private fun reading(flags2: Int, impedance: Int, weightRaw: Int) = packet(
        0x00, flags2, 0xE9, 0x07, 0x03, 0x0E, 0x0A, 0x1E, 0x00,
        impedance and 0xFF, impedance shr 8, weightRaw and 0xFF, weightRaw shr 8
    )

    @Test
    fun stableReadingWithImpedanceGivesWeightBmiAndBodyFat() {
        // Flags 0x2200, impedance 500 sent as 0xF4 0x01 and weight 16208 as 0x50 0x3F; 16208 x
        // 0.005 is 81.04 kg.
        val decoder = BodyCompositionCharacteristic(reading(0x22, 500, 16208))
        decoder.setAge(30)
        decoder.setHeight(180)
        decoder.setGender(1)
        assertTrue(decoder.isValid())
        val bc = decoder.getValue()!!
        assertEquals(81.04f, bc.weight, 1e-3f)
        assertEquals(500f, bc.impedance, 0f)
        // BMI uses the height set above in centimetres: 81.04 / 3.24 is about 25.01.
        assertEquals(81.04 / (1.8 * 1.8), bc.bmi, 1e-3)
        // male, BMI below 30: 9.33285 + 0.0006636 h^2 - 0.02117 Z + 0.62854 W - 0.1238 age
        assertEquals(67.471, bc.fatFreeMass, 1e-2)
        assertEquals(81.04 - 67.471, bc.fatMass, 1e-2)
    }

    @Test
    fun readingWithoutImpedanceHasOnlyWeightAndBmi_unstableOrShortPacketsAreRejected() {
        val noImpedance = BodyCompositionCharacteristic(reading(0x20, 0, 14000))
        assertTrue(noImpedance.isValid())
        // 14000 x 0.005 is 70 kg.
        assertEquals(70f, noImpedance.getValue()!!.weight, 1e-3f)
        assertEquals(0.0, noImpedance.getValue()!!.fatMass, 0.0)

        // The same reading without the 0x20 flag bit is rejected.
        assertFalse(BodyCompositionCharacteristic(reading(0x02, 500, 16208)).isValid())
        // Flags, then the two weight bytes of 16208, with no time stamp or impedance; the packet
        // is too short and is rejected.
        assertFalse(BodyCompositionCharacteristic(packet(0x00, 0x22, 0x50, 0x3F)).isValid())
    }
}
