package com.solnotor.sdk.fitnessmachineservice.model.dumbbells

/**
 * Payload of a dumbbells control-point acknowledgement.
 */
interface DumbbellsControlPointData {

    /** Working state of the dumbbells; byte is its value on the wire. */
    enum class DumbbellsStatus(val byte: Byte) {
        IDLE(0),
        WORKOUT(1),
        CALIBRATION(2),
    }

    /** Outcome of a calibration; byte is its value on the wire. */
    enum class Outcome(val byte: Byte) {
        OK(0),
        GENERIC_ERROR(1),
    }

    /** Answer to a state read: working state and whether the last calibration succeeded. */
    data class StateRead(
        val status: DumbbellsStatus,
        val calibrationStatus: DumbbellsCalibrationStatus,
    ) : DumbbellsControlPointData {
        enum class DumbbellsCalibrationStatus { CALIB_OK, CALIB_KO }
    }
}
