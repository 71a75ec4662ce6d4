/*
 * Opens the workout of the day from the home screen into CurrentWorkoutSessionActivity and marks
 * two of its three exercises done by swiping. It checks the open session on the server, then
 * closes it and checks the logbook entry left for today. The rows helper forces a layout so the
 * RecyclerView has children to read. Each swipe is fed straight to the callback that
 * ItemTouchHelper keeps in its private mCallback field, read by reflection from the list's first
 * item decoration.
 */
package com.solnotor.mywellness.workout.activity.workout

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountTokens
import app.prefs.DateUtils2
import com.solnotor.clubcoops.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppLaunch
import testsupport.MemberAtClub
import testsupport.postToStandIn
import testsupport.waitFor
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CurrentWorkoutSessionActivityTest {

    @get:Rule
    val club = MemberAtClub("fac-riverside")

    /** The list's rows, laid out as the screen draws them. */
    private fun rows(list: RecyclerView): List<View> {
        // Robolectric does not lay views out by itself, so the list is measured and placed at a
        // fixed 480×800. Without a layout pass the RecyclerView has no child rows to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        // childCount counts only the rows attached to the list, not every item in the adapter.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun texts(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.exerciseItem).text.toString() }

    @Test
    fun twoExercisesOfTheWorkoutOfTheDaySwipedDoneAndTheSessionClosedGoIntoTheLogbook() {
        val home = AppLaunch.home("session@club.test")
        val screen = home.window.decorView
        waitFor { "Full body burner" in AppLaunch.texts(screen) }
        (screen.findViewById<TextView>(R.id.wod_title).parent as View).performClick()
        val session = Robolectric.buildActivity(CurrentWorkoutSessionActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = session.findViewById<RecyclerView>(R.id.sessionExercises)
        // waitFor with a producer returns the value that passed the check: here, the texts once
        // all three rows are shown.
        assertEquals(listOf("Squat (ToDo)", "Seated row (ToDo)", "Bike (ToDo)"), waitFor({ texts(list) }) { it.size == 3 })
        assertEquals("Full body", session.findViewById<TextView>(R.id.sessionTitle).text.toString())

        // a right swipe on a row, as the list's ItemTouchHelper hands it on
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(list.getItemDecorationAt(0)) as ItemTouchHelper.Callback
        // Each row is looked up afresh on every pass, because after a swipe the rows are rebound
        // and a held view may no longer match.
        for (name in listOf("Squat", "Seated row")) {
            val row = rows(list).first { it.findViewById<TextView>(R.id.exerciseItem).text == "$name (ToDo)" }
            // getChildViewHolder supplies the holder that onSwiped needs to tell which item was
            // swiped.
            swipe.onSwiped(list.getChildViewHolder(row), ItemTouchHelper.RIGHT)
            // Waiting for "(Done)" makes sure each swipe is applied before the next row is
            // searched.
            waitFor({ texts(list) }) { "$name (Done)" in it }
        }
        val context = RuntimeEnvironment.getApplication()
        val token = AccountTokens.accessToken(context)
        val userId = AccountTokens.getUserId(context, AccountTokens.getLoggedAccount(context))
        // The server's open session must already show both swipes as Done, in exercise order,
        // before the session is closed.
        val open = postToStandIn("/Training/User/$userId/GetCurrentWorkoutSession", """{"token":"$token"}""")
        assertEquals(listOf("Done", "Done", "ToDo"),
            open["data"].asJsonObject["session"].asJsonObject["exercises"].asJsonArray.map { it.asJsonObject["status"].asString })

        session.findViewById<View>(R.id.sessionClose).performClick()
        waitFor { session.isFinishing }
        // Today's day number comes from the test machine's clock and limits the logbook query to
        // one day.
        val today = DateUtils2.toDateInt(Date())
        val logbook = postToStandIn("/Training/User/$userId/GetActivities", """{"token":"$token","dateFrom":$today,"dateTo":$today}""")
        val entry = logbook["data"].asJsonArray.single().asJsonObject
        assertEquals("Full body", entry["name"].asString)
        assertEquals(2, entry["points"].asInt)
    }
}
