package com.solnotor.sdk.fitnessmachineservice.model.dumbbells

/**
 * Result of a dumbbells command as the acknowledgement reports it: 0 is OK, anything else KO.
 */
enum class DumbbellsErrorCode {
    OK, KO
}
