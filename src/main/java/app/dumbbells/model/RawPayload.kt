package app.dumbbells.model

import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsControlPointData

/**
 * Acknowledgement payload kept as the bytes that followed the header.
 */
class RawPayload(val data: ByteArray) : DumbbellsControlPointData {
    override fun toString() = "RawPayload(data=${data.contentToString()})"
}
