/*
 * Opens the race result screen for one race and checks that its ranking lists four runners fastest
 * first, numbered 1 to 4, with the loading view gone. The ranking arrives asynchronously, so the
 * test polls: it idles the main looper and sleeps 10 ms, up to 500 times, until the adapter holds
 * four items. Only then does it measure and lay out the list to read its rows.
 */
package com.solnotor.mywellness.user.youractivity.races

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.clubcoops.R
import com.squareup.picasso.Picasso
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import testsupport.signInOnStandIn

@RunWith(RobolectricTestRunner::class)
class RaceResultActivityTest {

    @get:Rule val standIn = StandIn()

    /**
     * Picasso's singleton can be set only once per process; runCatching swallows the exception
     * when an earlier test already set it.
     */
    @Before fun givePicassoTheContext() {
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(RuntimeEnvironment.getApplication()).build()) }
    }

    @Test
    fun theRacesRankingShowsTheFastestFirstAndHidesTheLoader() {
        signInOnStandIn("rita@example.org")
        val activity = Robolectric.buildActivity(
            RaceResultActivity::class.java,
            RaceResultActivity.createIntent("race-10k", RuntimeEnvironment.getApplication())
        ).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            // If four items never arrive, the loop gives up after about five seconds and the
            // assertions below fail on the rows.
            if (list.adapter!!.itemCount == 4) break
            Thread.sleep(10)
        }
        // A spec of 0 is UNSPECIFIED mode with size 0, so the list measures freely before the
        // explicit layout gives it 1000x2000.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Bruno", "Dario", "Anna", "Carla"), rows.map { it.findViewById<TextView>(R.id.user_name).text.toString() })
        assertEquals(listOf("1", "2", "3", "4"), rows.map { it.findViewById<TextView>(R.id.position_value).text.toString() })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingView).visibility)
    }
}
