/*
 * Runs ClassRatingActivity under Robolectric against StandInServer and checks that a member's vote
 * on a class that has already happened is stored and the screen closes. The test signs a user in
 * and stores that user's server id in AccountTokens. It then finds the most recent past day of
 * "Morning Yoga" and opens the rating screen for that day. It picks two votes, types a comment and
 * submits. Finally it reads the saved rating back from the server's store and checks the latest
 * toast.
 */
package com.solnotor.mywellness.v2.features.classes.rating

import android.content.Intent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.account.AccountTokens
import app.http.BaseHttpClient
import com.solnotor.clubcoops.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import testsupport.StandIn
import testsupport.bringNetworkUp
import testsupport.signInOnStandIn
import testsupport.waitFor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ClassRatingActivityTest {

    @get:Rule val standIn = StandIn()

    /**
     * These are process-wide static fields, so they are set again before every test, whatever an
     * earlier test in the same process left in them.
     */
    @Before fun pointAtStandIn() {
        BaseHttpClient.appId = "test-app"
        BaseHttpClient.clientHeader = "android"
        bringNetworkUp(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aVoteOnAPastClassIsSavedAndTheScreenCloses() {
        val context = RuntimeEnvironment.getApplication()
        signInOnStandIn("rosa@example.com")
        val userId = StandInServer.store().userByEmail("rosa@example.com").id
        // Stores the server's id for the signed-in email, so the rating that is saved can be
        // looked up below by that same userId.
        AccountTokens.setUserId(context, AccountTokens.getAccount(context), userId)
        // the last Morning Yoga before today (Tue, Thu, Sat): it has started, so it can be rated
        val day = Calendar.getInstance().apply {
            // The search starts from yesterday, so today's class is never picked. On a Wednesday,
            // yesterday is Tuesday and the loop never runs. On a Monday, yesterday is Sunday, so
            // the loop steps back once more to Saturday.
            add(Calendar.DATE, -1)
            while (get(Calendar.DAY_OF_WEEK) !in setOf(Calendar.TUESDAY, Calendar.THURSDAY, Calendar.SATURDAY)) add(Calendar.DATE, -1)
        }
        // The day is written as eight digits (year, month, day) and read as an Int, which is the
        // form of the partitionDate extra and of the store's key.
        val partition = SimpleDateFormat("yyyyMMdd", Locale.US).format(day.time).toInt()

        val intent = Intent(context, ClassRatingActivity::class.java)
            .putExtra("facilityId", "fac-riverside").putExtra("eventId", "cls-yoga").putExtra("partitionDate", partition)
        val screen = Robolectric.buildActivity(ClassRatingActivity::class.java, intent).setup().get()
        // The wait also ends if the screen closes, so a failed load fails the assertion below
        // instead of timing out. The latest toast is used as the assertion's message to show why.
        waitFor { screen.findViewById<TextView>(R.id.textClassName).text.isNotEmpty() || screen.isFinishing }
        assertEquals(ShadowToast.getTextOfLatestToast(), "Morning Yoga", screen.findViewById<TextView>(R.id.textClassName).text.toString())

        val submit = screen.findViewById<TextView>(R.id.buttonSubmit)
        // Child indexes start at 0, so child 3 is the fourth choice and gives the "Classes" vote
        // 4, and child 4 of ratingSecond gives the "Trainer" vote 5. The assertions below check
        // these values.
        screen.findViewById<ViewGroup>(R.id.ratingClass).getChildAt(3).performClick()
        screen.findViewById<ViewGroup>(R.id.ratingSecond).getChildAt(4).performClick()
        screen.findViewById<EditText>(R.id.commentInput).setText("Great pace")
        assertTrue(submit.isEnabled)
        submit.performClick()

        // Submitting is asynchronous, and the screen finishing marks it done, so the store is read
        // only after that.
        waitFor { screen.isFinishing }
        val saved = StandInServer.store().rating("cls-yoga", partition, userId)
        assertEquals(4, saved.getAsJsonObject("votes").get("Classes").asInt)
        assertEquals(5, saved.getAsJsonObject("votes").get("Trainer").asInt)
        assertEquals("Great pace", saved.get("comment").asString)
        // not booked on it: the vote is kept but does not count as taking part
        assertEquals(context.getString(R.string.class_rating_not_participated), ShadowToast.getTextOfLatestToast())
    }
}
