package app.dumbbells.model

import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.MovementType

/**
 * One movement sample of a repetition: its value and phase.
 */
data class MovementItem(val value: Int, val type: MovementType)
