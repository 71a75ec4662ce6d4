package app.dumbbells.model

import app.ble.gatt.TorviToData
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.MovementType

/**
 * The movement type a dumbbell reports.
 */
data class MovementTypeData(val type: MovementType) : TorviToData
