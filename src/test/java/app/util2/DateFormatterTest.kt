/*
 * Fixes DateFormatter's output for durations, rounded numbers and pace or speed values as exact
 * strings. Every test runs under the US locale, which is set before each test and put back
 * afterwards, so the decimal separator is always a point.
 */
package app.util2

import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DateFormatterTest {

    /**
     * Read when the test instance is built, before usLocale runs, so restoreLocale puts back the
     * default the JVM had before the test.
     */
    private val saved = Locale.getDefault()

    @Before
    fun usLocale() = Locale.setDefault(Locale.US)

    @After
    fun restoreLocale() = Locale.setDefault(saved)

    @Test
    fun durationShowsAtLeastTheAskedFieldsAndHoursWhenNeeded() {
        // 125000 ms is 2 min 5 s and fits the two fields asked for. 3725000 ms is 1 h 2 min 5 s,
        // so an hours field is added even though only two were asked for.
        assertEquals("02:05", DateFormatter.formatDuration(125_000, 2))
        assertEquals("01:02:05", DateFormatter.formatDuration(3_725_000, 2))
        // 45999 ms shows as 45 seconds, so the leftover 999 ms is dropped rather than rounded up.
        // Asking for three fields adds a zero hours field.
        assertEquals("00:00:45", DateFormatter.formatDuration(45_999, 3))
        // The sign goes in front of the formatted absolute value: -90000 ms is 1 min 30 s.
        assertEquals("-01:30", DateFormatter.formatDuration(-90_000, 2))
    }

    @Test
    fun numbersRoundHalfUpToTheirDecimals() {
        // The delta is 0.0, so the result must be exactly 2.35. A plain binary 2.345 × 100 comes
        // to just under 234.5, so rounding it naively would give 2.34.
        assertEquals(2.35, DateFormatter.round(2.345, 2), 0.0)
        assertEquals("12.50", DateFormatter.formatNumber(12.5, 2))
        assertEquals("1235", DateFormatter.formatNumber(1234.5, 0))
        // A null value with null decimals formats as "0".
        assertEquals("0", DateFormatter.formatNumber(null, null))
        // formatDecimal drops trailing zeros, so 12.50 becomes "12.5". With one decimal, 3.26
        // rounds up to "3.3".
        assertEquals("12.5", DateFormatter.formatDecimal(12.50))
        assertEquals("3.3", DateFormatter.formatDecimal(3.26, 1))
    }

    @Test
    fun paceInMinutesPerKmIsShownPerKmOrPerMile() {
        val context = RuntimeEnvironment.getApplication()
        fun pace(minKm: Double, system: MeasurementSystemTypes) = DateFormatter.formatPhysicalPropertyValue(
            context, PhysicalPropertyTypes.Pace, minKm, MeasurementUnitTypes.MinKm, system
        )
        assertEquals("5:00", pace(5.0, MeasurementSystemTypes.Metric))
        // 5 min/km × 1.609344 = 8.0467 min per mile, which is 8 min 2.8 s. It is shown as "8:03",
        // so the seconds are rounded to the nearest whole second.
        assertEquals("8:03", pace(5.0, MeasurementSystemTypes.UsStandard))
        // A zero pace shows the placeholder rather than "0:00".
        assertEquals("--:--", pace(0.0, MeasurementSystemTypes.Metric))
        assertEquals("10.3", DateFormatter.formatPhysicalPropertyValue(
            context, PhysicalPropertyTypes.Speed, 10.26, MeasurementUnitTypes.Km_h, MeasurementSystemTypes.Metric
        ))
    }
}
