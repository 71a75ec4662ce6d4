package app.dumbbells.model

import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsControlPointData.Outcome
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsControlPointData

/**
 * Result of a calibration write: the calibration value, its outcome and whether it failed.
 */
data class CalibrationPayload(
    val calibrationValue: Int?,
    val outcome: Outcome,
    val failed: Boolean,
) : DumbbellsControlPointData
