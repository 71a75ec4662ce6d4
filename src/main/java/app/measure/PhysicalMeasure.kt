package app.measure

/**
 * One value of a user counter (moves, calories, time, distance...): the physical property and
 * the unit as their type names, and the value in that unit.
 */
data class PhysicalMeasure(
    val physicalProperty: String,
    val value: Double,
    val um: String,
)
