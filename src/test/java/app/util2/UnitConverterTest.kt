/*
 * Checks UnitConverter.convert within one kind of unit (mass, length, distance). It also checks
 * that a pair of units of different kinds returns the value unchanged instead of failing.
 */
package app.util2

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import org.junit.Assert.assertEquals
import org.junit.Test

class UnitConverterTest {

    @Test
    fun convertsWithinEachKindOfUnit() {
        // 100 kg × 2.20462 lb per kg.
        assertEquals(220.462, UnitConverter.convert(MeasurementUnitTypes.Kg, MeasurementUnitTypes.Lbs, 100.0), 0.001)
        // parseHeight's step: 6 inches are half a foot.
        assertEquals(0.5, UnitConverter.convert(MeasurementUnitTypes.Inches, MeasurementUnitTypes.Feet, 6.0), 1e-9)
        // 180 cm ÷ 2.54 cm per inch is 70.866 in.
        assertEquals(70.866, UnitConverter.convert(MeasurementUnitTypes.Cm, MeasurementUnitTypes.Inches, 180.0), 0.001)
        // 1609.344 m is exactly one international mile.
        assertEquals(1.0, UnitConverter.convert(MeasurementUnitTypes.Meter, MeasurementUnitTypes.Mile, 1609.344), 1e-9)
    }

    @Test
    fun unitsOfDifferentKindsKeepTheValue() {
        // The delta is 0.0, so the value must come back exactly as given, with no factor applied.
        assertEquals(75.0, UnitConverter.convert(MeasurementUnitTypes.Kg, MeasurementUnitTypes.Percent, 75.0), 0.0)
        assertEquals(75.0, UnitConverter.convert(MeasurementUnitTypes.Kg, MeasurementUnitTypes.Meter, 75.0), 0.0)
    }
}
