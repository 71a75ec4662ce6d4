package app.bodycomposition

import app.ble.gatt.TorviToData

/**
 * One body-composition reading of the scale with the values computed from it (masses in kg,
 * fatPercent in %, bmr in kcal); a value the reading did not allow to compute stays 0.
 */
data class BodyComposition(
    val sex: Int,
    val age: Int,
    val height: Int,
    val weight: Float,
    val impedance: Float = 0f,
    val fatMass: Double = 0.0,
    val fatPercent: Double = 0.0,
    val fatFreeMass: Double = 0.0,
    val bodyWater: Double = 0.0,
    val boneMass: Double = 0.0,
    val muscleMass: Double = 0.0,
    val visceralFat: Double = 0.0,
    val bmi: Double = 0.0,
    val bmr: Double = 0.0,
) : TorviToData
