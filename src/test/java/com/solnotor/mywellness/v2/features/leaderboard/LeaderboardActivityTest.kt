/*
 * Tests LeaderboardActivity for the facility set in FacilitySession. Each test creates members
 * with MOVEs at fac-riverside, signs one in, starts the activity with an optional LeaderboardSumUp
 * and reads the RecyclerView rows. The list is filled asynchronously, so the tests wait until the
 * adapter reaches the expected count. They then measure and lay out the list themselves so that
 * its row views exist. The last test stops the server and checks that the loading view gives way
 * to the list.
 */
package com.solnotor.mywellness.v2.features.leaderboard

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.facility.FacilitySession
import app.user.LeaderboardItem
import app.user.LeaderboardSumUp
import com.solnotor.clubcoops.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.server.StandInServer
import testsupport.StandIn
import testsupport.memberWithMoves
import testsupport.signInOnStandIn
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class LeaderboardActivityTest {

    @get:Rule val standIn = StandIn()

    @Test
    fun theSelectedFacilitysRankingShowsMostMovesFirst() {
        // the club's members by the MOVEs in their logbooks
        memberWithMoves("bea@example.org", "fac-riverside", 500)
        memberWithMoves("cleo@example.org", "fac-riverside", 100)
        // Created out of order, so the order asserted below can only come from sorting by MOVEs,
        // not from insertion order.
        memberWithMoves("ada@example.org", "fac-riverside", 300)
        signInOnStandIn("lena@example.org")
        // Set before the activity is built, so the value is in place when the activity starts.
        FacilitySession.SELECTED_FACILITY_ID = "fac-riverside"
        val activity = Robolectric.buildActivity(
            LeaderboardActivity::class.java,
            LeaderboardActivity.createIntent(RuntimeEnvironment.getApplication(), null)
        ).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Runs pending main-thread work every 10 ms for up to 500 rounds, about five seconds, and
        // stops once all three members are in. The loop never fails by itself; the assertions
        // below do.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter!!.itemCount == 3) break
            Thread.sleep(10)
        }
        // An explicit measure and a 1000 by 2000 layout make the RecyclerView create views for its
        // rows, so getChildAt can read them.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("bea", "ada", "cleo"), rows.map { it.findViewById<TextView>(R.id.name).text.toString() })
        // Positions start at 0: the members with 500, 300 and 100 MOVEs get 0, 1 and 2.
        assertEquals(listOf("0", "1", "2"), rows.map { it.findViewById<TextView>(R.id.position).text.toString() })
        assertEquals("500 MOVEs", rows[0].findViewById<TextView>(R.id.value).text.toString())
    }

    @Test
    fun theMembersOwnRowFromTheSumUpComesFirst() {
        memberWithMoves("bea@example.org", "fac-riverside", 500)
        signInOnStandIn("mara@example.org")
        FacilitySession.SELECTED_FACILITY_ID = "fac-riverside"
        // A sum-up holding only the member's own entry: position 3, counter 900, unit MOVEs.
        val sumUp = LeaderboardSumUp(people = listOf(LeaderboardItem(pos = 3, nickName = "Mara", counterStr = "900", unitOfMeasure = "MOVEs")),
            userPosition = 3)
        val activity = Robolectric.buildActivity(
            LeaderboardActivity::class.java, LeaderboardActivity.createIntent(RuntimeEnvironment.getApplication(), sumUp)
        ).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Two items: the sum-up's entry plus the single member of the facility.
        waitFor { list.adapter!!.itemCount == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        val first = list.getChildAt(0)
        // The first row shows the sum-up's values, with counter and unit joined as 900 MOVEs,
        // ahead of the facility's member.
        assertEquals(listOf("3", "Mara", "900 MOVEs"), listOf(R.id.position, R.id.name, R.id.value).map {
            first.findViewById<TextView>(it).text.toString() })
        assertEquals("bea", list.getChildAt(1).findViewById<TextView>(R.id.name).text.toString())
    }

    @Test
    fun aFailedPageTakesTheSpinnerDown() {
        signInOnStandIn("lena@example.org")
        FacilitySession.SELECTED_FACILITY_ID = "fac-riverside"
        // Stopping the server makes the page request fail.
        StandInServer.stop()
        val activity = Robolectric.buildActivity(
            LeaderboardActivity::class.java, LeaderboardActivity.createIntent(RuntimeEnvironment.getApplication(), null)
        ).setup().get()
        // the user service logs the failed request; the list (empty) then takes the spinner's place
        waitFor { ShadowLog.getLogsForTag("CatchApiResponse").isNotEmpty()
            && activity.findViewById<View>(R.id.loadingView).visibility == View.GONE }
        // After the failure the list is visible, though empty.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.recyclerView).visibility)
    }
}
