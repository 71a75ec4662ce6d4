package com.solnotor.sdk.fitnessmachineservice.model.dumbbells

/**
 * Whether a dumbbells control-point command reads a value from the device or writes one to it.
 */
enum class DumbbellsCommandType {
    READ, WRITE
}
