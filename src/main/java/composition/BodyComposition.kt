package composition

import java.util.Date

/**
 * A body-composition result of a scale reading taken at tstUtc, with the person's data it was
 * computed for (gender, age in years, height in cm). Masses in kg, fatMassPerc in %, bmr in kcal;
 * a value that could not be computed is 0.
 */
data class BodyComposition(
    val tstUtc: Date,
    val gender: Int,
    val age: Int,
    val height: Int,
    val weight: Float,
    val impedance: Float,
    val bmi: Double,
    val fatMass: Double,
    val fatMassPerc: Double,
    val leanBodyMass: Double,
    val muscleMass: Double,
    val totalBodyWater: Double,
    val bmr: Double,
    val boneMass: Double,
)
