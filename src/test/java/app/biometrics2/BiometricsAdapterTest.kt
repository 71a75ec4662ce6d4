/*
 * Covers three things: the biometrics list row, a server biometric's starting value, and the month
 * chart marker. BiometricsAdapter binds a holder under a FrameLayout in an AppCompatActivity, and
 * weight() builds a kg descriptor whose trend measures fall one day apart. The tests read the
 * value, unit and chart line of a filled row, then rebind the same holder to an empty descriptor.
 * MeasureMarkerView is fed one entry with a Data payload and one without.
 */
package app.biometrics2

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import app.biometric.BiometricDescriptor
import app.biometric.BiometricMeasure
import com.github.mikephil.charting.data.Entry
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.myprogress.features.measures.biometric.MeasureMarkerView
import com.solnotor.mywellness.myprogress.features.measures.data.ChartTimeInterval
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricValue
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BiometricsAdapterTest {

    /**
     * The activity supplies an AppCompat context for inflating the rows and the marker.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Each value becomes a measure dated i days after the base, in the order given, so index i is
     * also the x of its chart point.
     */
    private fun weight(vararg values: Double) = BiometricDescriptor("w", "Weight", MeasurementUnitTypes.Kg).apply {
        unitString = "kg"
        trendMeasures = values.mapIndexed { i, v -> BiometricMeasure(this, Date(1_700_000_000_000L + i * 86_400_000L), v, MeasurementUnitTypes.Kg) }
    }

    @Test
    fun aRowShowsTheLatestMeasureAndItsTrendLineOrNoMeasures() {
        // The first descriptor has three measures and the second has none; the callbacks do
        // nothing.
        val adapter = BiometricsAdapter(mutableListOf(weight(72.456, 73.0, 74.5), weight()), { false }, {}, {})
        val parent = FrameLayout(activity)

        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)
        // The first trend measure, 72.456, is shown rounded to two places.
        assertEquals("72.46", holder.primaryValueView.text.toString())
        assertEquals("kg", holder.unitView.text.toString())
        val line = holder.chartView.data.dataSets.single().values
        // The chart's x is the measure's index, not its date, and y is its value as a float: 0 to
        // 72.456, 1 to 73, 2 to 74.5.
        assertEquals(listOf(0f to 72.456f, 1f to 73f, 2f to 74.5f), line.map { it.x to it.y })

        // the same (recycled) holder, bound to a descriptor without measures
        adapter.onBindViewHolder(holder, 1)
        assertEquals("No measures yet", holder.dateView.text.toString())
        assertEquals("- - -", holder.primaryValueView.text.toString())
        // The rebound row must drop the earlier chart data, not just replace the texts.
        assertNull(holder.chartView.data)
    }

    @Test
    fun aServerBiometricWithoutIdealBoundsOrMeasuresStartsAtItsRangeMidpoint() {
        val height = BiometricValue().apply { measureInfo = BiometricValue.MeasureInfo(min = 100.0, max = 250.0) }
        // Without ideal bounds or measures, the value is the midpoint of the measure range: (100 +
        // 250) / 2 = 175.
        assertEquals(175.0, BiometricDescriptor(height).currentValue, 0.0)
    }

    @Test
    fun theMonthMarkerShowsTheTouchedMeasureOrHidesWithoutOne() {
        val marker = MeasureMarkerView(activity, ChartTimeInterval.MONTH) {}
        // The Entry carries MeasureMarkerView.Data as its payload, and the marker shows the value
        // and unit from it.
        marker.refreshContent(Entry(0f, 72.5f, MeasureMarkerView.Data(Date(1_700_000_000_000L), 72.5, null, "kg")), null)
        assertEquals("72.5", marker.findViewById<TextView>(R.id.monthValue).text.toString())
        assertEquals("kg", marker.findViewById<TextView>(R.id.monthUnit).text.toString())
        assertEquals(View.VISIBLE, marker.findViewById<CardView>(R.id.monthCard).visibility)

        // An Entry with no payload hides the month card and leaves markerColor at 0.
        marker.refreshContent(Entry(1f, 73f), null)
        assertEquals(View.GONE, marker.findViewById<CardView>(R.id.monthCard).visibility)
        assertEquals(0, marker.markerColor)
    }
}
