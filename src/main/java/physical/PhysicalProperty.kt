package physical

/**
 * One measured property of an activity (distance, duration, moves...), as the server formats it:
 * the raw value and unit, and the value converted to the user's measurement system.
 */
data class PhysicalProperty(
    val formattedValue: String,
    val value: Double,
    val physicalProperty: String,
    val convertedUm: String,
    val convertedValue: Double,
    val um: String,
    val umLabel: String
)
