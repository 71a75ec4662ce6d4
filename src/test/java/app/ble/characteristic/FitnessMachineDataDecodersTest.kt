/*
 * Builds FTMS characteristics by hand from byte lists, low byte first, and runs each decoder on
 * them, calling isValid before getValue. Each packet starts with its flag bytes, and the fields
 * those flags announce follow in order, so each check fixes both which fields a decoder reads and
 * at which offset. Absent fields come back as -1 or -1.0. Bike and rower packets with the "more
 * data" bit 0 set still have their fields read but are reported invalid, as are status packets
 * that carry a string.
 */
package app.ble.characteristic

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.Gatt2AD2Characteristic
import app.ble.gatt.RowerData
import app.ble.gatt.TorviToStatus
import app.ble.gatt.TrainingStatus2
import app.ble.gatt.TreadmillData
import com.solnotor.sdk.fitnessmachineservice.characteristics.CrossTrainerDataCharacteristicDecoder
import com.solnotor.sdk.fitnessmachineservice.model.status.OpCodeStatus
import com.solnotor.sdk.fitnessmachineservice.model.TrainingStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** FTMS data characteristics decoded from packets laid out as the FTMS specification writes them. */
@RunWith(RobolectricTestRunner::class)
class FitnessMachineDataDecodersTest {

    /**
     * Wraps the given bytes in a notify-only characteristic with no permissions; each Int is cut
     * to its low 8 bits, so bytes such as 0xF6 or 0xFF can be written as unsigned values.
     */
    private fun packet(uuid: UUID, vararg bytes: Int) =
        BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply {
            value = ByteArray(bytes.size) { bytes[it].toByte() }
        }

    @Test
    fun indoorBikeData2AD2_readsPresentFieldsInSpecOrderAndRejectsMoreDataPackets() {
        // flags 0x0244: speed (bit 0 clear), instantaneous cadence (bit 2), power (bit 6), heart rate (bit 9)
        val bike = IndoorBikeDataCharacteristic(
            packet(Gatt2AD2Characteristic.uuid, 0x44, 0x02, 0xF6, 0x09, 0xB5, 0x00, 0xC8, 0x00, 0x8C)
        )
        // The fields after the two flag bytes are 0xF6 0x09 (2550), 0xB5 (181), 0xC8 0x00 (200)
        // and 0x8C (140); bit 2 is clear, so total distance is absent and reads -1.
        assertTrue(bike.isValid())
        with(bike.getValue()) {
            assertEquals(25.5, instantaneousSpeed, 1e-9)   // 2550 x 0.01 km/h
            assertEquals(90.5, instantaneousCadence, 1e-9) // 181 x 0.5 rpm
            assertEquals(200, instantaneousPower)
            assertEquals(140, heartRate)
            assertEquals(-1, totalDistance)
        }

        // bit 0 set: no instantaneous speed, average speed follows the flags
        val more = IndoorBikeDataCharacteristic(packet(Gatt2AD2Characteristic.uuid, 0x03, 0x00, 0x10, 0x27))
        // Flags 0x0003 also set bit 1, so 0x10 0x27 (10000) is read as average speed, 100.0 km/h,
        // although the packet as a whole is invalid.
        assertFalse(more.isValid())
        assertEquals(100.0, more.getValue().averageSpeed, 1e-9)
        assertEquals(-1.0, more.getValue().instantaneousSpeed, 1e-9)
    }

    @Test
    fun rowerData2AD1_streamPacketCarriesStrokesDistancePowerAndHeartRate() {
        // flags 0x0224: stroke rate/count (bit 0 clear), total distance (bit 2), power (bit 5), heart rate (bit 9)
        val rower = RowerDataCharacteristic(
            packet(RowerData.uuid, 0x24, 0x02, 0x3C, 0xFA, 0x00, 0xD2, 0x04, 0x00, 0xB4, 0x00, 0x96)
        )
        // After flags 0x0224, 0x3C (60) gives stroke rate 30.0, 0xFA 0x00 gives 250 strokes and
        // the three bytes 0xD2 0x04 0x00 give 1234; then 0xB4 0x00 is 180 W and 0x96 is 150 bpm.
        assertTrue(rower.isValid())
        // The decoded value is checked through its toString text. Each expected piece ends with a
        // comma, so a longer number such as power=1800 would not match.
        val text = rower.getValue().toString()
        assertTrue(text, text.contains("stroke=30.0, strokeCount=250,"))
        assertTrue(text, text.contains("totalDistance=1234,"))
        assertTrue(text, text.contains("power=180,"))
        assertTrue(text, text.contains("heartRate=150,"))

        // bit 0 set: a data-only packet, average stroke rate straight after the flags
        val dataOnly = RowerDataCharacteristic(packet(RowerData.uuid, 0x03, 0x00, 0x32))
        // 0x32 (50) at half-rpm resolution is the 25.0 average stroke rate, read even though the
        // packet is invalid.
        assertFalse(dataOnly.isValid())
        assertTrue(dataOnly.getValue().toString().contains("avgStroke=25.0,"))
    }

    @Test
    fun trainingStatus2AD3_mapsTheStatusByteAndRejectsPacketsWithAStatusString() {
        // One flag byte then the status byte; 0x0D maps to MANUAL_MODE.
        val status = TrainingStatusCharacteristic(packet(TrainingStatus2.uuid, 0x00, 0x0D))
        assertTrue(status.isValid())
        assertEquals(TrainingStatus.MANUAL_MODE, status.getValue())

        val withString = TrainingStatusCharacteristic(packet(TrainingStatus2.uuid, 0x02, 0x01, 0x41))
        assertFalse(withString.isValid())
        // Status byte 0x40 is rejected even with a clear flag byte, so validity depends on the
        // status value and not only on the flags.
        assertFalse(TrainingStatusCharacteristic(packet(TrainingStatus2.uuid, 0x00, 0x40)).isValid())
    }
    @Test
    fun treadmillData2ACD_readsFieldsAfterTheTwoFlagBytes() {
        // flags 0x0104: speed (bit 0 clear), total distance (bit 2), heart rate (bit 8)
        val treadmill = CrossTrainerDataCharacteristic(
            packet(TreadmillData.uuid, 0x04, 0x01, 0xE2, 0x04, 0x10, 0x27, 0x00, 0x7E)
        )
        // Flags 0x0104 are followed by 0xE2 0x04 (1250), the uint24 0x10 0x27 0x00 and 0x7E (126);
        // inclination is not flagged, so it reads -1.0.
        assertTrue(treadmill.isValid())
        with(treadmill.getValue()) {
            assertEquals(12.5, instantaneousSpeed, 1e-9) // 1250 x 0.01 km/h
            assertEquals(10000, totalDistance)           // uint24 metres
            assertEquals(126, heartRate)
            assertEquals(-1.0, inclination, 1e-9)
        }
    }

    @Test
    fun machineStatus2ADA_opCodeAndItsParameter() {
        // Op code 0x07 carries one parameter byte, 0x1E (30).
        val resistance = MachineStatusCharacteristic(packet(TorviToStatus.uuid, 0x07, 0x1E))
        assertTrue(resistance.isValid())
        assertEquals(OpCodeStatus.TARGET_RESISTANCE_LEVEL_CHANGED, resistance.getValue().opCode)
        assertEquals(30.0, resistance.getValue().parameter!!, 1e-9)

        // the target power is a signed 16-bit value: 200 W, then -20 W
        assertEquals(200.0, MachineStatusCharacteristic(packet(TorviToStatus.uuid, 0x08, 0xC8, 0x00)).apply { isValid() }.getValue().parameter!!, 1e-9)
        // apply runs isValid on the decoder and hands the same decoder on to getValue. The bytes
        // 0xEC 0xFF form 0xFFEC, which is -20 as a signed 16-bit value and 65516 if read unsigned.
        assertEquals(-20.0, MachineStatusCharacteristic(packet(TorviToStatus.uuid, 0x08, 0xEC, 0xFF)).apply { isValid() }.getValue().parameter!!, 1e-9)

        val reset = MachineStatusCharacteristic(packet(TorviToStatus.uuid, 0x01))
        assertTrue(reset.isValid())
        assertEquals(OpCodeStatus.RESET, reset.getValue().opCode)
        // Reset carries no parameter, yet the parameter is -1.0 rather than null, so the !! holds.
        assertEquals(-1.0, reset.getValue().parameter!!, 1e-9)
        // An empty packet has no op code and is invalid.
        assertFalse(MachineStatusCharacteristic(packet(TorviToStatus.uuid)).isValid())
    }

    @Test
    fun crossTrainerData_readsFieldsAfterTheThreeFlagBytesAndTheReverseFlag() {
        // flags 0x008804: speed (bit 0 clear), total distance (bit 2), heart rate (bit 11), reverse movement (bit 15)
        val crossTrainer = CrossTrainerDataCharacteristicDecoder(
            packet(UUID.randomUUID(), 0x04, 0x88, 0x00, 0xD2, 0x04, 0x10, 0x27, 0x00, 0x96)
        )
        // After flags 0x008804, 0xD2 0x04 (1234) gives 12.34 km/h, the uint24 0x10 0x27 0x00 gives
        // 10000 and 0x96 gives 150; bit 15 turns the direction to Backward. The UUID is random, so
        // decoding here does not depend on it.
        assertTrue(crossTrainer.isValid())
        with(crossTrainer.getValue()) {
            assertEquals(12.34, instantaneousSpeed, 1e-9)
            assertEquals(10000, totalDistance)
            assertEquals(150, heartRate)
            assertEquals(CrossTrainerDataCharacteristicDecoder.Direction.Backward, movementDirection)
        }
        // Three flag bytes with bit 0 set mark the packet invalid.
        assertFalse(CrossTrainerDataCharacteristicDecoder(packet(UUID.randomUUID(), 0x01, 0x00, 0x00)).isValid())
    }
}
