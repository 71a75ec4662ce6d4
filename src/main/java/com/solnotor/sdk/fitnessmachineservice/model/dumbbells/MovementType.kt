package com.solnotor.sdk.fitnessmachineservice.model.dumbbells

/**
 * Movement phase a dumbbell reports; value is its byte on the wire.
 */
enum class MovementType(val value: Byte) {
    UNKNOWN(0),
    CONCENTRIC(1),
    ECCENTRIC(2),
}
