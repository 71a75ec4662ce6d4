/*
 * Checks two parsers of dumbbell notifications. Each is built from a BluetoothGattCharacteristic
 * holding raw bytes, checked with isValid, then read with getValue. The movement-data parser
 * yields counters, a triple and a list of movement pairs. The control-point parser yields a
 * decoded acknowledgement, or null for a frame it does not treat as one.
 */
package app.dumbbells

import android.bluetooth.BluetoothGattCharacteristic
import app.dumbbells.model.CalibrationPayload
import app.dumbbells.model.MovementItem
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsCommand
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsControlPointData.DumbbellsStatus
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsControlPointData.Outcome
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsControlPointData.StateRead
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsErrorCode
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.MovementType
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dumbbells' vendor characteristics, decoded from frames laid out as the parsers' formats write them. */
@RunWith(RobolectricTestRunner::class)
class DumbbellsParsersTest {

    /**
     * Packs the given ints into the characteristic's value, one byte each. toByte keeps only the
     * low 8 bits, so a value such as 130 is stored as the signed byte -126.
     */
    private fun frame(vararg bytes: Int) =
        BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply {
            value = ByteArray(bytes.size) { bytes[it].toByte() }
        }

    @Test
    fun movementData_readsCountersTripleAndOnlyCompletePairs() {
        // reps 12, weight 0x012C = 300 (little-endian), velocity 40, eccentric 5, concentric 6, pairs from byte 6
        val parser = DumbbellsMovementDataParser(frame(12, 0x2C, 0x01, 40, 5, 6, 2, 77, 1, 99))
        assertTrue(parser.isValid())
        // The movement frame decodes into a single value object.
        val data = parser.getValue()
        assertEquals(12, data.repCounter)
        assertEquals(300, data.averageWeightKg)
        assertEquals(Triple(40, 5, 6), data.eccDeltaVmax)
        // 10 bytes: the pairs at 6-7 and 8-9 are both read
        assertEquals(listOf(MovementItem(77, MovementType.ECCENTRIC), MovementItem(99, MovementType.CONCENTRIC)), data.movements)
    }

    @Test
    fun controlPoint_decodesAcksOfStateReadAndCalibrationAndIgnoresOtherCommands() {
        // This frame is expected to decode as an acknowledgement of STATE_READ with status OK and
        // a StateRead payload.
        val stateRead = DumbbellsControlPointParser(frame(0, 0, 130, 0, 1, 3))
        assertTrue(stateRead.isValid())
        val state = stateRead.getValue()!!
        assertEquals(DumbbellsCommand.STATE_READ, state.requestCommand)
        assertEquals(DumbbellsErrorCode.OK, state.errorCode)
        assertEquals(StateRead(DumbbellsStatus.WORKOUT, StateRead.DumbbellsCalibrationStatus.CALIB_KO), state.payload)

        // This frame is expected to decode as a calibration acknowledgement with error code KO.
        // Its payload carries 55, GENERIC_ERROR and true.
        val calibration = DumbbellsControlPointParser(frame(0, 0, 2, 9, 2, 55, 7))
        assertTrue(calibration.isValid())
        assertEquals(DumbbellsErrorCode.KO, calibration.getValue()!!.errorCode)
        assertEquals(CalibrationPayload(55, Outcome.GENERIC_ERROR, true), calibration.getValue()!!.payload)

        // This frame is valid, yet getValue returns null for it: the parser decodes only the
        // acknowledgements listed in the test's name.
        val notAnAck = DumbbellsControlPointParser(frame(2, 0, 0))
        assertTrue(notAnAck.isValid())
        assertNull(notAnAck.getValue())
    }
}
