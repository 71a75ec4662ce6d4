/*
 * Checks HrZoneCalculator.calculate, which puts each reading at the start value plus ten times its
 * index and reports the lowest and highest readings. A zero reading is left out of the points and
 * the bounds, but the index still moves on: in the first case, index 2 lands at 50 + 2·10 = 70.
 */
package heartrate

import org.junit.Assert.assertEquals
import org.junit.Test

class HrZoneCalculatorTest {

    /**
     * Turns the chart's points into (x, heart rate) pairs, so a whole chart compares in one
     * assertion.
     */
    private fun HrZoneCalculator.HrChartPoints.xy() = points.map { it.xAxisValue to it.hrValue }

    @Test
    fun aReadingEveryTenMetresFromTheFirstGpsPointAndGapsLeftOut() {
        // 1800 points is more than the four readings, so no reading is skipped for spacing.
        val chart = HrZoneCalculator.calculate(listOf(100, 0, 120, 140), 50f, 1800, 10)
        assertEquals(listOf(50f to 100f, 70f to 120f, 80f to 140f), chart.xy())
        assertEquals(100, chart.defaultMinHr)
        assertEquals(140, chart.defaultMaxHr)
    }

    @Test
    fun moreReadingsThanPointsKeepEveryStepthReadingButAllCountForTheBounds() {
        // 5 readings for 2 points: step 5 / 2 = 2, readings 0, 2 and 4
        val chart = HrZoneCalculator.calculate(listOf(95, 90, 100, 150, 110), 0f, 2, 10)
        // x still follows the reading index: 2·10 = 20 and 4·10 = 40. The bounds come from all
        // five readings, 90 and 150.
        assertEquals(listOf(0f to 95f, 20f to 100f, 40f to 110f), chart.xy())
        assertEquals(90, chart.defaultMinHr)
        assertEquals(150, chart.defaultMaxHr)
    }
}
