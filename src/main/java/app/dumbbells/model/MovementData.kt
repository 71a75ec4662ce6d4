package app.dumbbells.model

import app.ble.gatt.TorviToData

/**
 * One movement-data notification: repetition counter, movement samples, average weight (kg) and
 * the (average velocity, eccentric, concentric) triple.
 */
data class MovementData(
    val repCounter: Int = 0,
    val movements: List<MovementItem> = emptyList(),
    val averageWeightKg: Int = 0,
    val eccDeltaVmax: Triple<Int, Int, Int> = Triple(0, 0, 0),
) : TorviToData
