/*
 * Stores three GPS points of a run and adds OutdoorLapChartFragment for that run to a plain
 * activity. The test then polls the main looper for up to ten seconds until the lap list has two
 * items. The list is measured and laid out so its rows exist as child views. Each row's number,
 * per-mile pace and progress bar are read, along with which unit label the fragment shows.
 */
package com.solnotor.mywellness.results.features.activity.outdoor

import activity.GpsPoint
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import testsupport.signInOnStandIn

/** The laps of a stored outdoor run, shown by the fragment through the app's UserDataViewModel. */
@RunWith(RobolectricTestRunner::class)
class OutdoorLapChartFragmentTest {

    @get:Rule val standIn = StandIn()

    @Test
    fun aRunIsSplitIntoMileLapsForAUserWithoutTheMetricSystem() {
        signInOnStandIn("laps@example.org")
        val app = RuntimeEnvironment.getApplication()
        // a mile at 12 km/h, a mile at 10 km/h, then part of a third
        runBlocking {
            // The first mile takes 483 s, shown as 8:03, and the second 1062 − 483 = 579 s, shown
            // as 9:39. The last 282 m after 3218 m are less than a mile, so only two laps are
            // expected.
            UserStorage(app).addOutdoorGpsPoints(listOf(
                GpsPoint(activityId = "run-1", timestamp = 483, distance = 1609.0),
                GpsPoint(activityId = "run-1", timestamp = 1062, distance = 3218.0),
                GpsPoint(activityId = "run-1", timestamp = 1200, distance = 3500.0)))
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, OutdoorLapChartFragment.newInstance("run-1")).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && list.adapter!!.itemCount < 2) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Without an exact measure and layout the RecyclerView has no child rows; 600 by 800
        // leaves room for both.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 800)

        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("1", "2"), rows.map { it.findViewById<TextView>(R.id.lap_number).text.toString() })
        // 5 and 6 minutes per km, shown per mile
        assertEquals(listOf("8:03", "9:39"), rows.map { it.findViewById<TextView>(R.id.lap_pace).text.toString() })
        // pace in hundredths of a minute against the slowest lap rounded up (at least 4 minutes)
        assertEquals(listOf(500 to 600, 600 to 600), rows.map { it.findViewById<ProgressBar>(R.id.lap_progress).let { bar -> bar.progress to bar.max } })
        // The mile label shows and the km label is gone, as the signed-in user has no metric
        // system chosen.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.minMileLabel).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.minKmLabel).visibility)
    }
}
