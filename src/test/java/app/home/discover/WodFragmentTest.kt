package app.home.discover

import android.widget.TextView
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.workout.activity.workout.WorkoutSessionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppLaunch
import testsupport.MemberAtClub
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class WodFragmentTest {

    @get:Rule
    val club = MemberAtClub("fac-riverside")

    @Test
    fun theHomeTabsWorkoutOfTheDayStartsItsWorkout() {
        val home = AppLaunch.home("wod@club.test")
        val screen = home.window.decorView
        val texts = waitFor({ AppLaunch.texts(screen) }) { "Full body burner" in it }
        // the tile's title, then the workout with its instructions up to the first dash
        assertEquals(listOf("Full body burner", "3 rounds"), texts.dropWhile { it != "Full body burner" }.take(2))
        assertTrue("Today's workouts" in texts)

        (screen.findViewById<TextView>(R.id.wod_title).parent as android.view.View).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(WorkoutSessionActivity::class.java.name, opened.component?.className)
        // setup() takes the activity through create, start and resume with the captured intent, so
        // it sees exactly the extras the tile put in.
        val session = Robolectric.buildActivity(WorkoutSessionActivity::class.java, opened).setup().get()
        // the workout's session is started on the server and shown with its exercises
        val shown = waitFor({ AppLaunch.texts(session.window.decorView).joinToString("\n") }) { "Squat" in it }
        assertTrue(shown.endsWith("Squat (ToDo)\nSeated row (ToDo)\nBike (ToDo)"))
    }
}
