/*
 * Follows Personal records from the Other tab of HomeActivity for a signed-in user with two
 * tracked activities sent. RecordsActivity shows a tab per record category, and tapping a record
 * opens PersonalRecordsByKindActivity with every value of that kind. Screens are built from each
 * started Intent in turn, and a local waitFor advances the main looper while polling.
 */
package records

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.cache.ChallengeCache
import app.support.VersionInfo
import app.user.remote.UserService
import com.google.android.material.tabs.TabLayout
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.training.model.TrackedActivity
import com.solnotor.mywellness.user.personalrecords.PersonalRecordsByKindActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppLaunch
import testsupport.StandIn
import testsupport.signInOnStandIn
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RecordsActivityTest {

    @get:Rule val standIn = StandIn()

    /**
     * getInstance hands out a shared cache, so its records are cleared after each test.
     */
    @After fun forgetRecords() = ChallengeCache.getInstance(RuntimeEnvironment.getApplication()).clearAll()

    /**
     * Up to 500 tries, each advancing the main looper by 20 ms, checking, then sleeping 10 ms for
     * background threads; an AssertionError ends the wait when no try passes.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            // a frame's time, so that the pager and lists lay out what they were given
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Matches a direct child whose texts include exactly the given text, not a prefix.
     */
    private fun row(root: ViewGroup, text: String): View =
        (0 until root.childCount).map { root.getChildAt(it) }.first { AppLaunch.texts(it).contains(text) }

    @Test
    fun theOtherMenuOpensATabPerCategoryWithTheBestRecordsAndARecordOpensItsKind() {
        val context = RuntimeEnvironment.getApplication()
        signInOnStandIn("rita@example.org")
        // two activities in the logbook: 300 MOVEs in 20 min and 120 MOVEs in 45 min
        UserService(context, VersionInfo).sendGoogleFitActivities(listOf(
            TrackedActivity().id("fit-1").date(Date()).moves(300).duration(1200),
            TrackedActivity().id("fit-2").date(Date()).moves(120).duration(2700)))

        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(context, HomeActivity.OTHER)).setup().get()
        row(home.findViewById(R.id.homeTabScreens), "Personal records").performClick()
        val records = Robolectric.buildActivity(RecordsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val tabs = records.findViewById<TabLayout>(R.id.records_tabs)
        val pager = records.findViewById<ViewPager>(R.id.records_pager)
        // Both tabs and the best MOVEs value are awaited, since the pager fills in after the data
        // loads.
        waitFor { tabs.tabCount == 2 && AppLaunch.texts(pager).contains("300 MOVEs") }

        assertEquals(listOf("MOVEs", "Time"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // the MOVEs page: only the best of that kind
        val list = pager.findViewById<RecyclerView>(R.id.recyclerRecords)
        // The 120 MOVEs activity gives no row of its own on this page; only the best record of the
        // kind is listed.
        assertEquals(listOf("Most MOVEs in an activity"), (0 until list.childCount).map { (list.getChildAt(it).findViewById<android.widget.TextView>(R.id.nameText)).text.toString() })

        // Tapping the record starts the by-kind screen from RecordsActivity.
        list.getChildAt(0).performClick()
        val byKind = Robolectric.buildActivity(PersonalRecordsByKindActivity::class.java, shadowOf(records).nextStartedActivity).setup().get()
        val kindList = byKind.findViewById<RecyclerView>(R.id.records_by_kind_list)
        // This list is laid out once, with no wait, so its rows exist as children before they are
        // read.
        kindList.measure(1000, 2000); kindList.layout(0, 0, 1000, 2000)
        // Both values of the kind are listed, 300 before 120.
        assertEquals(listOf("300 MOVEs", "120 MOVEs"), (0 until kindList.childCount).map { (kindList.getChildAt(it).findViewById<android.widget.TextView>(R.id.valueText)).text.toString() })
    }
}
