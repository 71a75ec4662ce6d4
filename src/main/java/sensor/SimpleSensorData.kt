package sensor

import com.solnotor.sdk.fitnessmachineservice.model.common.GymKitConnectionType

/**
 * Basic sensor reading: inductive and optical presence and the gym-kit link.
 */
data class SimpleSensorData(
    val isInductivePresence: Boolean,
    val isOpticalPresence: Boolean,
    val connectionType: GymKitConnectionType,
) : SensorDataBase()
