package torvito

import app.ble.gatt.TorviToData
import java.util.UUID

/**
 * A Fitness Machine Control Point procedure: the characteristic it goes to (uuid), its op code
 * and the parameter bytes that follow the op code. As a notification it is the machine's answer
 * to that procedure, with the result code as its only parameter.
 */
data class FtmCommand(
    val uuid: UUID,
    val opCode: Int,
    val parameters: List<Byte> = emptyList()
) : TorviToData {

    /** The bytes written to the control point: op code, then the parameters. */
    fun toBytes(): ByteArray = byteArrayOf(opCode.toByte()) + parameters.toByteArray()
}
