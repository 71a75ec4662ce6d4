/*
 * Builds NotificationClassRatingDialogWrapperActivity with an InfoBundle for the latest past
 * Morning Yoga session and lets its rating sheet appear. It then sets both ratings, sends them,
 * and checks the votes the server stored for that member and session. It also checks that the
 * activity finishes and starts Home. BaseHttpClient's static app id and client header are set
 * before each test, since the save request depends on them.
 */
package com.solnotor.mywellness.v2.features.rating

import android.os.Looper
import android.widget.Button
import android.widget.RatingBar
import app.http.BaseHttpClient
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.rating.model.ClassRatingActionInfo
import com.solnotor.mywellness.v2.features.rating.model.InfoBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import testsupport.StandIn
import testsupport.signInOnStandIn
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Rating a class from its notification: the sheet over the see-through host saves the votes, then Home opens on Results. */
@RunWith(RobolectricTestRunner::class)
class NotificationClassRatingDialogWrapperActivityTest {

    @get:Rule val standIn = StandIn()

    @Before fun pointAtStandIn() {
        BaseHttpClient.appId = "test-app"
        BaseHttpClient.clientHeader = "android"
    }

    @Test fun theSheetSavesTheVotesAndOpensResults() {
        signInOnStandIn("gil@example.com")
        val userId = StandInServer.store().userByEmail("gil@example.com").id
        // the last Morning Yoga before today (Tue, Thu, Sat)
        var day = LocalDate.now().minusDays(1)
        // Steps back from yesterday to the nearest Tuesday, Thursday or Saturday. A run on a
        // Monday, for example, stops at the Saturday two days earlier.
        while (day.dayOfWeek !in setOf(DayOfWeek.TUESDAY, DayOfWeek.THURSDAY, DayOfWeek.SATURDAY)) day = day.minusDays(1)
        // BASIC_ISO_DATE writes year, month and day as eight digits, so the partition is that
        // number as an Int.
        val partition = day.format(DateTimeFormatter.BASIC_ISO_DATE).toInt()
        val info = InfoBundle("Morning Yoga", "Luca", ClassRatingActionInfo("cls-yoga", partition), source = "classRatingPush")
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            NotificationClassRatingDialogWrapperActivity::class.java,
            NotificationClassRatingDialogWrapperActivity.createIntent(context, info, 668)
        ).setup().get()
        // Advances the main looper by 500 ms so the sheet fragment has been added before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val sheet = activity.supportFragmentManager.findFragmentByTag("RatingBottomSheetDialogFragment") as RatingBottomSheetDialogFragment
        val view = sheet.requireView()
        view.findViewById<RatingBar>(R.id.ratingProduct).rating = 4f
        view.findViewById<RatingBar>(R.id.ratingTrainer).rating = 3f
        view.findViewById<Button>(R.id.buttonSend).performClick()
        // Polls for up to ten seconds, idling the main looper every 20 ms, until the save finishes
        // the activity. The loop never fails by itself; the assertions do.
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val votes = StandInServer.store().rating("cls-yoga", partition, userId).getAsJsonObject("votes")
        // The product rating is stored under Classes and the trainer rating under Trainer.
        assertEquals(4, votes["Classes"].asInt)
        assertEquals(3, votes["Trainer"].asInt)
        assertTrue(activity.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
