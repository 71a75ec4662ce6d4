/*
 * Checks, under Robolectric, that a workout session opened and then closed through postToStandIn
 * shows up as the only row of DailyActivitiesFragment, and that tapping that row starts
 * ResultsDetailWorkoutActivity titled "Workout". The test signs in, reads the account, token and
 * user id from AccountTokens, and posts the two session calls. It then hosts the fragment in a
 * bare FragmentActivity and polls the main looper until the list has rows.
 */
package activities

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountTokens
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.user.youractivity.ResultsDetailWorkoutActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.StandIn
import testsupport.postToStandIn
import testsupport.signInOnStandIn

/** The day's activities list (no screen of the app hosts it: shown in a plain activity). */
@RunWith(RobolectricTestRunner::class)
class DailyActivitiesFragmentTest {

    @get:Rule val standIn = StandIn()

    @Test
    fun aClosedWorkoutIsListedOnItsDayAndATapOpensItsDetail() {
        signInOnStandIn("daily@example.org")
        val context = RuntimeEnvironment.getApplication()
        val account = AccountTokens.getAccount(context)
        val token = AccountTokens.getToken(context, account)
        val userId = AccountTokens.getUserId(context, account)
        // The user id goes in the path and the token in the JSON body. The session is opened with
        // a workout id and then closed, and only after both calls does the test expect a listed
        // row.
        postToStandIn("/Training/User/$userId/StartWorkoutSession", """{"token":"$token","physicalWorkId":"wk-full-body"}""")
        postToStandIn("/Training/User/$userId/CloseWorkoutSession", """{"token":"$token"}""")

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val now = System.currentTimeMillis()
        // commitNow attaches the fragment synchronously, so its view, and the R.id.content list
        // inside it, can be looked up on the next line.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, DailyActivitiesFragment.newInstance(0, now, now)).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.content)
        // Rows load asynchronously. Each of up to 250 rounds drains the main looper and sleeps 20
        // ms, about 5 seconds in all. return@repeat only ends the current round, so once rows
        // appear the remaining rounds just idle and return without sleeping.
        repeat(250) {
            ShadowLooper.idleMainLooper()
            if (list.childCount > 0) return@repeat
            Thread.sleep(20)
        }
        assertEquals(1, list.adapter!!.itemCount)
        // A manual measure and a 1000x1000 layout give the first child bounds before it is
        // clicked.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()

        // Robolectric records the intent passed to startActivity. The same intent then builds the
        // detail activity, so the detail reads whatever extras the row put in it.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(ResultsDetailWorkoutActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(ResultsDetailWorkoutActivity::class.java, opened).setup().get()
        assertEquals("Workout", detail.findViewById<TextView>(R.id.resultTitle).text.toString())
    }
}
