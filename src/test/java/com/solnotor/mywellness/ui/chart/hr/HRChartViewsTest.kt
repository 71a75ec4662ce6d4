/*
 * Checks the two heart-rate chart views in one activity. The bar chart turns per-zone seconds into
 * percentages, mm:ss times and bar weights, with open-ended labels on the first and last zone. The
 * line chart holds no data until config, zones and points are all set; it then fits the y axis to
 * the points and clips the zones to it. show() sets a view as content, idles the main looper and
 * lays it out at 600x800 so list rows exist.
 */
package com.solnotor.mywellness.ui.chart.hr

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.ui.chart.common.HorizontalZoneLineChart
import com.solnotor.mywellness.ui.chart.hr.bar.HRBarChartView
import com.solnotor.mywellness.ui.chart.hr.line.HRLineChartView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class HRChartViewsTest {

    /**
     * JUnit creates a new test-class instance for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun show(view: View) {
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 600, 800)
    }

    @Test
    fun theBarChartShowsEachZonesShareTimeAndOpenEndedLabels() {
        val bars = HRBarChartView(activity)
        show(bars)
        bars.setZoneList(listOf(
            HRBarChartView.HRBarChartZone(30, 0xFF00FF00.toInt(), 0f, 100f),
            HRBarChartView.HRBarChartZone(90, 0xFFFFFF00.toInt(), 100f, 130f),
            HRBarChartView.HRBarChartZone(0, 0xFFFF0000.toInt(), 130f, 200f)))
        // show runs again after setZoneList so the RecyclerView lays out rows for the new zones;
        // the first call only attached the view.
        show(bars)

        val rows = (bars.getChildAt(0) as RecyclerView).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
        assertEquals(listOf("< 100", "100 - 130", "> 130"), rows.map { it.text(R.id.item_hr_bar_percentage_label) })
        // The zone seconds sum to 120 (30 + 90 + 0). That gives 30/120 = 25%, 90/120 = 75%, and 0%
        // for the empty zone.
        assertEquals(listOf("25%", "75%", "0%"), rows.map { it.text(R.id.item_hr_bar_percentage_value) })
        // 90 seconds is shown as 01:30.
        assertEquals("01:30", rows[1].text(R.id.item_hr_bar_percentage_time))
        val bar = rows.map { it.findViewById<View>(R.id.item_hr_bar_percentage_bar_view) }
        // The filled bars use their percentage as layout weight; the empty zone's bar has weight
        // 100 but is GONE, so it takes no visible space.
        assertEquals(listOf(25f, 75f, 100f), bar.map { (it.layoutParams as LinearLayout.LayoutParams).weight })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), bar.map { it.visibility })
    }

    @Test
    fun theLineChartDrawsOnlyOnceConfigZonesAndPointsAreAllSetAndClipsZonesToTheAxis() {
        val line = HRLineChartView(activity)
        show(line)
        val chart = line.getChildAt(0) as HorizontalZoneLineChart
        line.bind(activity, HRLineChartView.ConfigBundle(HRLineChartView.XAxisUnit.DISTANCE, bpmLabel = "bpm"))
        line.setZoneList(listOf(
            HRLineChartView.HRLineChartZone("Z1", 1, 40f, 120f),
            HRLineChartView.HRLineChartZone("Z2", 2, 120f, 180f),
            HRLineChartView.HRLineChartZone("Z3", 3, 180f, 220f)))
        // With config and zones set but no points, the chart still has no data.
        assertNull(chart.data)

        line.setPointList(listOf(HRLineChartView.HrLineChartPoint(0f, 70f), HRLineChartView.HrLineChartPoint(1500f, 190f)))
        assertEquals(2, chart.data.dataSets[0].values.size)
        // the axis runs from 50 (no point below it) to 200, and the zones are cut to it
        assertEquals(50f, chart.axisLeft.axisMinimum)
        assertEquals(200f, chart.axisLeft.axisMaximum)
        // The first zone is raised from 40 to the axis minimum 50, and the last is cut from 220 to
        // the maximum 200. Each later zone's lower bound sits one below the previous upper bound
        // (119, 179).
        assertEquals(listOf(50f to 120f, 119f to 180f, 179f to 200f), chart.zones.map { it.lowerBound to it.upperBound })
        // The label keeps the configured range (40 - 120), not the clipped one, and puts bpmLabel
        // on a second line.
        assertEquals("40 - 120\nbpm", chart.zones[0].label)
        // With DISTANCE as the x unit, the x value 1500 is shown as "1.5".
        assertEquals("1.5", chart.xAxis.valueFormatter.getFormattedValue(1500f, chart.xAxis))

        line.setPointList(emptyList())
        // An empty point list clears the chart data again.
        assertNull(chart.data)
    }
}
