/*
 * Robolectric tests that follow a result from the data the training calls post to the screens that
 * show it. Each test signs in, posts a workout, a run or a yoga activity, then opens HomeActivity
 * on its results tab and taps through result rows, the day's activities and the detail or share
 * screens. Loading finishes asynchronously, so textsOnceLoaded and waitFor pump the main looper
 * and poll until the expected text or item count appears. Order matters throughout: data is posted
 * before resultsTab builds the screen, and each activity a click starts is built by hand from the
 * shadow's nextStartedActivity, which consumes that recorded intent.
 */
package com.solnotor.mywellness.results.features

import activities.DailyActivitiesActivity
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountTokens
import app.media.ShareActivityDialog
import com.google.gson.JsonObject
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.results.features.activity.classes.ExerciseResultActivity
import com.solnotor.mywellness.results.features.activity.outdoor.OutdoorActivityActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import testsupport.waitFor
import views.InfoBoxView
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class ResultsFragmentTest {

    @get:Rule val standIn = StandIn()

    /**
     * Polls up to 500 rounds of about 10 ms each, so roughly five seconds, until some text starts
     * with "Full body". It returns the texts even on a timeout, so a missing result fails in the
     * caller's assertion. It only suits screens where that workout is expected.
     */
    private fun textsOnceLoaded(screen: View): List<String> {
        for (i in 0 until 500) {
            // Robolectric holds main-thread tasks until the looper is idled; without this, results
            // posted back to the main thread would never reach the views.
            shadowOf(Looper.getMainLooper()).idle()
            if (AppLaunch.texts(screen).any { it.startsWith("Full body") }) break
            Thread.sleep(10)
        }
        return AppLaunch.texts(screen)
    }

    /** Posts a call of the signed-in user to the stand-in's training service (body: the fields after the token). */
    private fun training(method: String, body: String = ""): JsonObject {
        val context = RuntimeEnvironment.getApplication()
        // Needs a signed-in account, so every test calls signInOnStandIn before its first training
        // call.
        val userId = AccountTokens.getUserId(context, AccountTokens.getLoggedAccount(context))
        // A non-empty body continues the object opened by the token:
        // training("CloseWorkoutSession") posts just {"token":…}, while the body
        // "physicalWorkId":"wk-full-body" gives {"token":…,"physicalWorkId":"wk-full-body"}.
        val fields = if (body.isEmpty()) "" else ",$body"
        return postToStandIn("/Training/User/$userId/$method", """{"token":"${AccountTokens.accessToken(context)}"$fields}""")
    }

    /**
     * Starts a session of the wk-full-body workout and closes it with no exercise marked done; the
     * tests then find it as the "Full body" result.
     */
    private fun closeWorkout() {
        training("StartWorkoutSession", """"physicalWorkId":"wk-full-body"""")
        training("CloseWorkoutSession")
    }

    /** The GPS tracker uploads a 10-minute run of 3.5 km with five heart-rate readings. */
    private fun uploadRun() {
        // Eleven points a minute apart, timestamps 0 to 600 s, at a fixed position with the
        // distance growing by 350 m each, so the last point is at 3500 m.
        val gps = (0..10).joinToString(",") { """{"timestamp":${it * 60},"lat":45.0,"lon":9.0,"a":120.0,"d":${it * 350.0}}""" }
        // The five readings sum to 741, an average of 148.2 that the charts screen shows as 148,
        // and 171 is their maximum.
        training("UploadOutdoorActivity", """"name":"Evening run","distanceType":"Running","gps":[$gps],"hr":[120,140,150,160,171]""")
    }

    /**
     * The properties text is spliced into the JSON array as it is, so it must be comma-separated
     * objects; the default leaves the array empty. The tests find this activity's row as "Morning
     * Yoga".
     */
    private fun recordYoga(performedOn: Instant, properties: String = "") = training("NewUserPhysicalActivity",
        """"facilityId":"fac-riverside","physicalActivityId":"cls-yoga","isGym":true,"performedOn":"$performedOn","properties":[$properties]""")

    /**
     * openTab only starts HomeActivity through the context. Robolectric records that start instead
     * of running it, so the intent is taken from the application's shadow and the activity is
     * built through its full setup.
     */
    private fun resultsTab(): HomeActivity {
        val context = RuntimeEnvironment.getApplication()
        HomeActivity.openTab(context, HomeActivity.RESULTS)
        return Robolectric.buildActivity(HomeActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
    }

    /**
     * Depth-first search that checks a view before its children and returns the first match in
     * child order, or null when nothing matches.
     */
    private fun find(view: View, found: (View) -> Boolean): View? = when {
        found(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), found) }
        else -> null
    }

    /** The shown agenda page's row of the result [name]. */
    private fun row(screen: View, name: String): View =
        waitFor({ find(screen) { it.id == R.id.historyEventText && (it as TextView).text.startsWith("$name · ") } }) { it != null }!!.parent as View

    /** The day's activities that [result]'s row opens, and its row that starts with [text] tapped. */
    private fun openFromDaysActivities(from: Activity, result: View, text: String): Activity {
        result.performClick()
        // The row's click starts DailyActivitiesActivity; Robolectric only records it, so it is
        // built here from the recorded intent.
        val day = Robolectric.buildActivity(DailyActivitiesActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val list = day.findViewById<RecyclerView>(R.id.content)
        waitFor({ list.adapter!!.itemCount }) { it > 0 }
        // A RecyclerView creates its row views only when laid out, so the list is measured with
        // unspecified sizes and laid out at 1000 by 1000 before its rows are searched.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        // Taps the first TextView whose text starts with [text]; the !! fails the test if no row
        // has it. The returned activity lets the caller read what that tap started.
        find(list) { (it as? TextView)?.text?.startsWith(text) == true }!!.performClick()
        return day
    }

    @Test
    fun aClosedWorkoutIsAResultOnTheResultsTabAndInTheResultsScreen() {
        signInOnStandIn("ruth@example.org")
        closeWorkout()

        val home = resultsTab()
        assertEquals(HomeActivity.RESULTS, home.selectedTab)
        assertTrue(textsOnceLoaded(home.window.decorView).any { it.startsWith("Full body · ") })

        // ResultsActivity, built without an intent, has to list the same closed workout as the
        // tab.
        val results = Robolectric.buildActivity(ResultsActivity::class.java).setup().get()
        assertTrue(textsOnceLoaded(results.window.decorView).any { it.startsWith("Full body · ") })
    }

    @Test
    fun theAgendaShowsEachDaysResultsAndAResultOpensItsDaysActivities() {
        signInOnStandIn("agenda@example.org")
        closeWorkout()
        // Yesterday at 9:00 in the system zone, so the activity falls on the day before today
        // whatever zone the test runs in.
        recordYoga(LocalDate.now().minusDays(1).atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant())

        val home = resultsTab()
        val screen = home.window.decorView
        // Waits for today's result first, so the screen has loaded before the day strip is tapped.
        row(screen, "Full body")
        // yesterday, the strip's day before today
        screen.findViewById<RecyclerView>(R.id.resultsDays).findViewHolderForAdapterPosition(28)!!.itemView.performClick()
        val yoga = row(screen, "Morning Yoga")
        // Once yesterday is picked, today's workout must no longer be listed.
        assertTrue(AppLaunch.texts(screen).none { it.startsWith("Full body · ") })

        val day = openFromDaysActivities(home, yoga, "Exercise")
        assertEquals(ExerciseResultActivity::class.java.name, shadowOf(day).nextStartedActivity.component?.className)
    }

    @Test
    fun anOutdoorRunsChartsOpenFromItsDaysActivities() {
        signInOnStandIn("runner@example.org")
        val context = RuntimeEnvironment.getApplication()
        val userId = AccountTokens.getUserId(context, AccountTokens.getLoggedAccount(context))
        postToStandIn("/Biometrics/User/$userId/SaveBiometricMeasurement",
            """{"token":"${AccountTokens.accessToken(context)}","biometrics":[{"id":"FCMax","value":190,"unit":"Bpm"}]}""")
        uploadRun()

        val home = resultsTab()
        // The uploaded run's row opens its day, where the row starting with "GpsRunning" is
        // tapped.
        val day = openFromDaysActivities(home, row(home.window.decorView, "Evening run"), "GpsRunning")
        val charts = Robolectric.buildActivity(OutdoorActivityActivity::class.java, shadowOf(day).nextStartedActivity).setup().get()
        // the average and the highest reading the tracker recorded; a lap each full mile (no metric system chosen)
        assertEquals(listOf("Average heart rate", "148", "bpm", "Max heart rate", "171", "bpm"),
            waitFor({ charts.findViewById<InfoBoxView>(R.id.infoBox)?.let(AppLaunch::texts).orEmpty() }) { "171" in it })
        val laps = charts.findViewById<View>(R.id.outdoorLaps).findViewById<RecyclerView>(R.id.recyclerView)
        // 3500 m is about 2.17 miles, so there are two full-mile laps.
        assertEquals(2, waitFor({ laps.adapter!!.itemCount }) { it == 2 })
    }

    @Test
    fun anExercisesResultShowsWhatTheServerMeasured() {
        signInOnStandIn("yoga@example.org")
        recordYoga(Instant.now(), """{"physicalProperty":"Duration","um":"Sec","value":1800},{"physicalProperty":"HDistance","um":"Km","value":5}""")

        val home = resultsTab()
        val day = openFromDaysActivities(home, row(home.window.decorView, "Morning Yoga"), "Exercise")
        val result = Robolectric.buildActivity(ExerciseResultActivity::class.java, shadowOf(day).nextStartedActivity).setup().get()
        val detail = result.findViewById<TextView>(R.id.resultDetail)
        // The detail text is filled asynchronously, so the test waits until it is not empty.
        waitFor({ detail.text.toString() }) { it.isNotEmpty() }
        assertEquals("Morning Yoga", result.findViewById<TextView>(R.id.resultTitle).text.toString())
        // After the first line, the detail lists each property as name, value and unit, in the
        // order they were sent.
        assertEquals(listOf("Duration: 1800 Sec", "HDistance: 5 Km"), detail.text.lines().drop(1))
    }

    @Test
    fun aResultsShareOpensItsCardWithItsMovesCaloriesAndTime() {
        signInOnStandIn("share@example.org")
        // a workout closed with its 10-minute bike exercise done: 210 MOVEs, 90 kcal
        val idCr = training("StartWorkoutSession", """"physicalWorkId":"wk-full-body"""")["data"].asJsonObject["idCr"].asInt
        // idCr is the session id that the start call returned under data.
        training("MarkPhysicalActivityAsDone", """"sessionId":$idCr,"activityId":"pa-bike"""")
        training("CloseWorkoutSession")

        val home = resultsTab()
        // historyEventShare is the share button inside the "Full body" row.
        row(home.window.decorView, "Full body").findViewById<View>(R.id.historyEventShare).performClick()
        // The dialog is looked for among the child fragments of the activity's fragments, and
        // waited for until its view exists, since requireView would otherwise throw.
        val dialog = waitFor({
            (home as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ShareActivityDialog>().firstOrNull()
        }) { it?.view != null }!!
        val card = dialog.requireView()
        assertEquals("Full body", card.findViewById<TextView>(R.id.txtPageTitle).text.toString())
        // The card's moves, calories and duration, in that order; the 10-minute bike exercise
        // shows as 00:10.
        assertEquals(listOf("210", "90", "00:10"), listOf(R.id.txtCardMoves, R.id.txtCardCalories, R.id.txtCardDuration)
            .map { card.findViewById<TextView>(it).text.toString() })
    }
}
