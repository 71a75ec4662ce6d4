/*
 * Checks what OutdoorHrChartFragment shows for a run id from what UserStorage holds. The run, its
 * GPS and heart-rate points, two heart-rate zones and the user's FCMax are written first. The
 * fragment is then added to a plain AppCompatActivity, and the main looper is pumped until the
 * maximum appears in the info box before the texts and the zone bars are checked.
 */
package com.solnotor.mywellness.results.features.activity.outdoor

import activity.GpsPoint
import activity.HrPoint
import activity.HrZone
import activity.OutdoorActivity
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.user.BiometricMeasure
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import physical.PhysicalProperty
import start.AppLaunch
import testsupport.StandIn
import testsupport.signInOnStandIn
import views.InfoBoxView
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class OutdoorHrChartFragmentTest {

    @get:Rule val standIn = StandIn()

    @Test
    fun aStoredRunShowsItsRecordedAverageTheHighestReadingAndAZoneBarEach() {
        signInOnStandIn("olga@example.org")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // the run as an earlier fetch of the performed activity stored it, and the user's FCMax
        runBlocking {
            // The storage calls are suspend functions; runBlocking completes every write before
            // the fragment is added, so its first read finds them.
            val storage = UserStorage(host)
            // The run's one property is an AvgHr of 152 bpm.
            storage.addOrUpdateOutdoorActivity(OutdoorActivity("run-1", "Morning run", Date(),
                listOf(PhysicalProperty("152", 152.0, "AvgHr", "bpm", 152.0, "bpm", "bpm")), false))
            storage.addOutdoorGpsPoints(listOf(GpsPoint(activityId = "run-1", distance = 5.0)))
            // The readings 120, 0, 171 and 150 have a mean of 110.25, yet the box shows the
            // recorded average of 152; their highest value, 171, is the maximum shown.
            storage.addOutdoorHrPoints(listOf(120, 0, 171, 150).mapIndexed { i, hr -> HrPoint(activityId = "run-1", heartRate = hr, index = i) })
            // Two zones, one below and one above 140 bpm, which give the two bars checked at the
            // end.
            storage.addHrZones(listOf(
                HrZone(activityId = "run-1", secondsInZone = 60.0, name = "Easy", color = "#4CAF50", upperBound = 140.0, lowerBound = 0.0),
                HrZone(activityId = "run-1", secondsInZone = 30.0, name = "Hard", color = "#F44336", upperBound = 200.0, lowerBound = 140.0)))
            storage.addOrUpdateBiometricsMeasurement(listOf(BiometricMeasure("m1", "d1", Date(), 190.0, 190.0, "190", "bpm",
                "FCMax", "FCMax", "FCMax", "Heart", "", false, Date())))
        }

        // commitNow adds the fragment at once, so its views exist when the screen is searched.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, OutdoorHrChartFragment.newInstance("run-1")).commitNow()
        val screen = host.window.decorView
        val box = screen.findViewById<InfoBoxView>(com.solnotor.clubcoops.R.id.infoBox)
        // Up to 500 rounds of idling and 10 ms sleeps, stopping once "171" is shown.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (AppLaunch.texts(box).contains("171")) break
            Thread.sleep(10)
        }

        // the average the activity recorded; no recorded maximum: the highest reading
        assertEquals(listOf("Average heart rate", "152", "bpm", "Max heart rate", "171", "bpm"), AppLaunch.texts(box))
        // The bars are the RecyclerView that is barChart's first child, with one item per stored
        // zone.
        val bars = screen.findViewById<android.view.ViewGroup>(com.solnotor.clubcoops.R.id.barChart).getChildAt(0) as RecyclerView
        assertEquals(2, bars.adapter!!.itemCount)
    }
}
