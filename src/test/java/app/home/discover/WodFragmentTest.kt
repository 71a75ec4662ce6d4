package app.home.discover

import android.app.Activity
import android.widget.TextView
import app.cache.ChallengeCache
import app.facility.FacilitySession
import app.http.BaseHttpClient
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.workout.activity.workout.WorkoutSessionActivity
import com.squareup.picasso.Picasso
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import start.AppLaunch
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class WodFragmentTest {

    @Before
    fun startServer() {
        StandInServer.start()
        BaseHttpClient.baseUrl = StandInServer.baseUrl()
        FacilitySession.SELECTED_FACILITY_ID = "fac-riverside"
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(RuntimeEnvironment.getApplication()).build()) }
    }

    @After
    fun stopServer() {
        StandInServer.stop()
        FacilitySession.reset()
    }

    @Test
    fun theHomeTabsWorkoutOfTheDayStartsItsWorkout() {
        AppLaunch.signUp("wod@club.test")
        // a member past the facility set-up: the launcher goes straight home
        ChallengeCache.create(RuntimeEnvironment.getApplication()).clearPermissionRequired()
        val home = AppLaunch.run()
        val screen = home.window.decorView
        val texts = waitFor({ AppLaunch.texts(screen) }) { "Full body burner" in it }
        // the tile's title, then the workout with its instructions up to the first dash
        assertEquals(listOf("Full body burner", "3 rounds"), texts.dropWhile { it != "Full body burner" }.take(2))
        assertTrue("Today's workouts" in texts)

        (screen.findViewById<TextView>(R.id.wod_title).parent as android.view.View).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(WorkoutSessionActivity::class.java.name, opened.component?.className)
        val session = Robolectric.buildActivity(WorkoutSessionActivity::class.java, opened).setup().get() as Activity
        // the workout's session is started on the server and shown with its exercises
        val shown = waitFor({ AppLaunch.texts(session.window.decorView).joinToString("\n") }) { "Squat" in it }
        assertTrue(shown.endsWith("Squat (ToDo)\nSeated row (ToDo)\nBike (ToDo)"))
    }
}
