/*
 * Holds a fitness machine status opcode and its optional numeric parameter as mutable TorviToData.
 */
package torvito

import app.ble.gatt.TorviToData
import com.solnotor.sdk.fitnessmachineservice.model.status.OpCodeStatus

data class FtmStatusOp(
        var opCode: OpCodeStatus? = null,
        var parameter: Double? = null
): TorviToData
