package torvito

import com.solnotor.sdk.fitnessmachineservice.model.status.OpCodeStatus

/**
 * Maps the op-code byte of a Fitness Machine Status notification to its OpCodeStatus; a code the
 * enum does not list gives RESERVED.
 */
object OpCodeStatusMapper {
    @JvmStatic
    fun fromCode(code: Byte): OpCodeStatus {
        val unsigned = code.toInt() and 0xFF
        return OpCodeStatus.values().firstOrNull { it.code == unsigned } ?: OpCodeStatus.RESERVED
    }
}
