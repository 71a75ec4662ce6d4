/*
 * Checks, under Robolectric, that a workout session started on the server for the signed-in user
 * is picked up by CurrentWorkoutFragment and shown. The test signs in, posts a StartWorkoutSession
 * for that user, then hosts the fragment in a bare AppCompatActivity and polls the view tree until
 * the Resume text appears.
 */
package com.solnotor.mywellness.v2.features.home

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.account.AccountTokens
import app.http.BaseHttpClient
import app.workout.WorkoutEngineSetup
import com.squareup.picasso.Picasso
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppLaunch
import testsupport.StandIn
import testsupport.postToStandIn
import testsupport.signInOnStandIn

@RunWith(RobolectricTestRunner::class)
class CurrentWorkoutFragmentTest {

    @get:Rule val standIn = StandIn()

    /**
     * Runs before each test. It sets the app id BaseHttpClient sends and installs a Picasso
     * singleton. Picasso throws when a singleton is already set, which happens from the second
     * test in a process, so runCatching swallows that.
     */
    @Before fun pointAtStandIn() {
        BaseHttpClient.appId = "test-app"
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(RuntimeEnvironment.getApplication()).build()) }
    }

    @Test
    fun aSessionStartedOnTheServerIsSyncedAndShownAsTheCurrentWorkout() {
        val context = RuntimeEnvironment.getApplication()
        WorkoutEngineSetup.initialize(context)
        signInOnStandIn("cora@example.org")
        // The user id is read from the logged account and put into the path, so the session is
        // started for this very user.
        val userId = AccountTokens.getUserId(context, AccountTokens.getLoggedAccount(context))
        postToStandIn("/Training/User/$userId/StartWorkoutSession",
            """{"token":"${AccountTokens.accessToken(context)}","physicalWorkId":"wk-full-body"}""")

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CurrentWorkoutFragment()).commitNow()
        val screen = host.window.decorView
        // Polls at most 500 times, sleeping 10 ms a pass (about 5 s plus idle time) and stopping
        // early once Resume shows. Idling the main looper on each pass runs whatever was posted to
        // it since the last pass.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (AppLaunch.texts(screen).contains("Resume")) break
            Thread.sleep(10)
        }
        val texts = AppLaunch.texts(screen)
        // If the loop ran out without finding Resume, this fails and the texts seen become the
        // failure message.
        assertTrue(texts.toString(), texts.containsAll(listOf("Full body", "Resume", "0 exercises done")))
    }
}
