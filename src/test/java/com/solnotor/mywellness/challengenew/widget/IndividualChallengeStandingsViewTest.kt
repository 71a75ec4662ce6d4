/*
 * Drives IndividualChallengeStandingsView against members seeded with MOVE counts. bindLoaded
 * binds the view to a challenge for the signed-in user at a rank, then waits until its
 * LoadCallback fires. The first test checks that the laid-out rows are ranked by MOVEs and that
 * the standings button starts ChallengeStandingsIndividualActivity with the challenge id. The
 * second test only needs the load to finish when the requested rank lies beyond the standings.
 */
package com.solnotor.mywellness.challengenew.widget

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountTokens
import com.google.gson.Gson
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.challengenew.ChallengeStandingsIndividualActivity
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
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
import testsupport.memberWithMoves
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class IndividualChallengeStandingsViewTest {

    /**
     * Declared as a JUnit rule, so its setup and teardown wrap each test.
     */
    @get:Rule val standIn = StandIn()

    @Test
    fun theStandingsLoadFromTheChallengeServiceAndTheButtonOpensAllStandings() {
        // Members are seeded out of rank order, so the row order asserted below cannot come from
        // the seeding order.
        memberWithMoves("bea@example.org", "fac-riverside", 500)
        memberWithMoves("cleo@example.org", "fac-riverside", 100)
        memberWithMoves("ada@example.org", "fac-riverside", 300)
        val view = bindLoaded(2)
        val host = view.context as AppCompatActivity
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView creates no child rows until it is measured and laid out, so childCount
        // stays zero without these two calls.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        // Each row reads as its position, the part of the email before the @, and the count with
        // its MOVEs unit, highest count first.
        assertEquals(listOf(listOf("1", "bea", "500 MOVEs"), listOf("2", "ada", "300 MOVEs"), listOf("3", "cleo", "100 MOVEs")),
            (0 until list.childCount).map { AppLaunch.texts(list.getChildAt(it)) })
        view.findViewById<android.view.View>(R.id.standingsButton).performClick()
        // Robolectric records started activities instead of launching them, so the intent is read
        // back from the host's shadow.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(ChallengeStandingsIndividualActivity::class.java.name, started.component!!.className)
        assertEquals("ch-winter-moves", started.getStringExtra(ChallengeStandingsIndividualActivity.EXTRA_CHALLENGE_ID))
    }

    @Test
    fun aRankTheStandingsNoLongerHoldStillFinishesTheLoad() {
        memberWithMoves("bea@example.org", "fac-riverside", 500)
        // rank 8 is asked for on its own, and the standings have no 8th place any more
        bindLoaded(8)
    }

    /** Binds a view of the seeded challenge for the signed-in member at [rank]; fails unless it reports the load finished. */
    private fun bindLoaded(rank: Int): IndividualChallengeStandingsView {
        val context = RuntimeEnvironment.getApplication()
        val userId = AccountTokens.getUserId(context, AccountTokens.getAccount(context))
        // Only the id and name are given; the other Challenge fields keep whatever Gson leaves
        // unset.
        val challenge = Gson().fromJson("""{"id":"ch-winter-moves","name":"Winter MOVEs"}""", Challenge::class.java)
        // setup() takes the activity through create, start and resume, so the view is attached to
        // a live host.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = IndividualChallengeStandingsView(host)
        host.setContentView(view)
        var loaded = false
        view.bind(challenge, userId, rank, object : LoadCallback {
            override fun onLoaded() { loaded = true }
        })
        // bind loads asynchronously, so the flag set by the callback is polled until it turns
        // true.
        waitFor { loaded }
        return view
    }
}
