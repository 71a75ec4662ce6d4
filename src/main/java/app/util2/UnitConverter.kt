package app.util2

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes

/**
 * Converts a value between measurement units of the same kind (length, mass, energy, speed).
 * The same unit, or units with no conversion between them, give the value back unchanged.
 */
object UnitConverter {

    // Size of one unit in the base unit of its kind: metre, kilogram, kilocalorie, km/h.
    private val lengths = mapOf(
        MeasurementUnitTypes.Meter to 1.0,
        MeasurementUnitTypes.Km to 1000.0,
        MeasurementUnitTypes.Cm to 0.01,
        MeasurementUnitTypes.Inches to 0.0254,
        MeasurementUnitTypes.Feet to 0.3048,
        MeasurementUnitTypes.Mile to 1609.344
    )
    private val masses = mapOf(
        MeasurementUnitTypes.Kg to 1.0,
        MeasurementUnitTypes.Lbs to 0.45359237
    )
    private val energies = mapOf(
        MeasurementUnitTypes.Kcal to 1.0,
        MeasurementUnitTypes.KJ to 1 / 4.184
    )
    private val speeds = mapOf(
        MeasurementUnitTypes.Km_h to 1.0,
        MeasurementUnitTypes.Mile_H to 1.609344
    )
    private val kinds = listOf(lengths, masses, energies, speeds)

    @JvmStatic
    fun convert(from: MeasurementUnitTypes, to: MeasurementUnitTypes, value: Double): Double {
        if (from == to) return value
        val kind = kinds.firstOrNull { it.containsKey(from) && it.containsKey(to) } ?: return value
        return value * kind.getValue(from) / kind.getValue(to)
    }
}
