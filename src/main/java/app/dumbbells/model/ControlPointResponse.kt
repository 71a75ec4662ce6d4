package app.dumbbells.model

import app.ble.gatt.TorviToData
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsCommand
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsControlPointData
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsErrorCode

/**
 * One acknowledgement from the dumbbells control point: the acknowledging command, the command it
 * answers, its error code and the payload that followed.
 */
data class ControlPointResponse(
    val command: DumbbellsCommand,
    val requestCommand: DumbbellsCommand,
    val errorCode: DumbbellsErrorCode,
    val payload: DumbbellsControlPointData,
) : TorviToData
