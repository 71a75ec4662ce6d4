/*
 * Checks the energy, walking and unit-conversion formulas against values worked out by hand. The
 * comment beside each check traces its expected value. The cases include the clamps, the bands of
 * the walking formula and what comes back for NaN, zero speed, an unknown rounding mode or
 * negative places.
 */
package app.calc

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

class CalculatorsTest {

    /**
     * calcPower is clamped to 0 at the bottom and 1600 W at the top; the comments read the slope
     * argument -1.0 as a 45 degree grade.
     */
    @Test
    fun powerOnFlatGroundWithClampsAtBothEnds() {
        // 83 kg * 9.8067 * 0.005 = 4.06978 N rolling, 0.196773 * 2^2 = 0.78709 N air,
        // (4.06978 + 0.78709) * 2 m/s = 9.71374 W, / 0.97 = 10.01417 W
        assertEquals(10.01417, EnergyCalculator.calcPower(70.0, 0.0, 2.0), 1e-4)
        // air alone at 30 m/s: 0.196773 * 900 * 30 = 5312.9 W, above the 1600 W top
        assertEquals(1600.0, EnergyCalculator.calcPower(70.0, 0.0, 30.0), 0.0)
        // 45 degrees downhill: -0.7071 * 9.8067 * 83 = -575.6 N outweighs the rest
        assertEquals(0.0, EnergyCalculator.calcPower(70.0, -1.0, 1.0), 0.0)
    }

    @Test
    fun caloriesStayInsideTheRandomFactorRange() {
        // 1000 * 70 / 1000 / 1.11631 = 62.7066; * 0.78 = 48.91, * 0.82 = 51.42
        repeat(200) {
            // The result carries a random factor between 0.78 and 0.82, so one call proves little;
            // 200 calls make a value outside 49..51 likely to show up.
            val kcal = EnergyCalculator.calcCalories(1000.0, 70)
            assertTrue("kcal $kcal", kcal in 49..51)
        }
    }

    @Test
    fun walkingVo2InEachSpeedBand() {
        // 1.666666666 * 4 + 4 * 10 * 0.3 + 3.5 = 22.1667
        assertEquals(22.17, WalkingCalculator.calcWalkingCalories(4.0, 10.0), 0.0)
        // 3.333333333 * 8 + 8 * 10 * 0.15 + 3.5 = 42.1667
        assertEquals(42.17, WalkingCalculator.calcWalkingCalories(8.0, 10.0), 0.0)
        // between 5 km/h (26.8333) and 7 km/h (37.3333): halfway is 32.0833
        assertEquals(32.08, WalkingCalculator.calcWalkingCalories(6.0, 10.0), 0.0)
        // the middle line meets both ends
        assertEquals(26.83, WalkingCalculator.calcWalkingCalories(5.0, 10.0), 0.0)
        // 6.9999999 keeps the speed inside the middle band while coming within 1e-7 of its 7 km/h
        // end, where 37.33 is reached.
        assertEquals(37.33, WalkingCalculator.calcWalkingCalories(6.9999999, 10.0), 0.0)
    }

    @Test
    fun unitConversions() {
        // calcEnergyExpenditure and calcCaloriesPerTime return whole numbers, with 166.67 rounding
        // to 167, while milesToKm truncates 16.09 to 16.
        assertEquals(350, UnitConversions.calcEnergyExpenditure(10.0, 1800, 70.0))
        assertEquals(2.86, UnitConversions.vo2ToMets(10.0), 0.0) // 2.857
        assertEquals(167, UnitConversions.calcCaloriesPerTime(60.0, 60)) // 166.67
        // 2.5 m/s x 3.6 is 9.0 km/h; NaN gives 0.0 rather than NaN.
        assertEquals(9.0, UnitConversions.metersPerSecondToKmh(2.5), 0.0)
        assertEquals(0.0, UnitConversions.metersPerSecondToKmh(Double.NaN), 0.0)
        assertEquals(16L, UnitConversions.milesToKm(10)) // 16.09 truncated
        assertEquals(20.0, UnitConversions.calcDistanceRatio(12.0, 100.0), 1e-9) // 12 / 0.6
        assertEquals(1.23, UnitConversions.roundTo(1.2345, 2), 0.0)
    }

    @Test
    fun paceRules() {
        // pace gives minutes per kilometre: 60 / 12 is 5.0, and 60 / 7 is 8.5714, which rounds to
        // 8.57.
        assertEquals(5.0, UnitConversions.pace(12.0), 0.0)
        assertEquals(8.57, UnitConversions.pace(7.0), 0.0) // 8.5714
        // ROUND_UP lifts 8.5714 to 8.58 at two places.
        assertEquals(8.58, UnitConversions.paceInMinutes(7.0, BigDecimal.ROUND_UP, 2), 0.0)
        // A zero speed gives 0.0 instead of an infinite pace.
        assertEquals(0.0, UnitConversions.paceInMinutes(0.0, BigDecimal.ROUND_UP, 2), 0.0)
        // 8 is none of BigDecimal's rounding modes, which run from 0 to 7, and the result is 0.0.
        assertEquals(0.0, UnitConversions.paceInMinutes(7.0, 8, 2), 0.0)
    }

    @Test(expected = IllegalArgumentException::class)
    fun roundToRefusesNegativePlaces() {
        // Negative places throw the IllegalArgumentException the test expects.
        UnitConversions.roundTo(1.0, -1)
    }
}
