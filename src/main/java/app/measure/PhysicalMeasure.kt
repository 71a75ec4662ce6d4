package app.measure

/**
 * One measured value with the names of its physical property and unit, e.g. ("Move", 320.0, "Move")
 * or ("Calories", 410.0, "Kcal").
 */
data class PhysicalMeasure(
    val physicalProperty: String,
    val value: Double,
    val um: String
)
