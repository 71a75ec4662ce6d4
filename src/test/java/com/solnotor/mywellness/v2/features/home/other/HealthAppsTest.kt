/*
 * Drives the Other tab's Health apps screen under Robolectric. Each test signs a member up, puts
 * step records into Samsung Health or Google Fit, opens the screen from HomeActivity and taps one
 * app's row. It then checks three things: the server logbook, the choice kept in
 * FitnessSyncPreferences, and the row texts. The helpers share the application context. healthApps
 * waits until the screen's container is filled before a test taps it, and logbook polls the server
 * until it returns activities. The last test checks that a missing app or a refused consent leaves
 * the choice at none.
 */
package com.solnotor.mywellness.v2.features.home.other

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import app.prefs.DateUtils2
import app.resource.ApiSuccessResponse
import app.support.VersionInfo
import app.user.remote.UserService
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthConstants.StepCount
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.training.model.ActivitySource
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
import org.robolectric.shadows.ShadowDialog
import prefs.FitnessSyncPreferences
import start.AppLaunch
import testsupport.MemberAtClub
import testsupport.waitFor
import java.util.Calendar
import java.util.Date

/** The Other tab's health apps: choosing one connects it and imports its steps into the logbook. */
@RunWith(RobolectricTestRunner::class)
class HealthAppsTest {

    /**
     * Each test runs under the MemberAtClub rule, given the facility id fac-riverside.
     */
    @get:Rule
    val club = MemberAtClub("fac-riverside")

    /**
     * The Robolectric application, used by the helpers, the shadow package manager and the
     * preference store that the assertions read.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Returns the first direct child of root whose texts, as gathered by AppLaunch.texts, include
     * text. first throws NoSuchElementException when nothing matches, so a missing row fails the
     * test right at the lookup.
     */
    private fun row(root: ViewGroup, text: String): View =
        (0 until root.childCount).map { root.getChildAt(it) }.first { AppLaunch.texts(it).contains(text) }

    /** The Other tab's Health apps. */
    private fun healthApps(): SettingsActivity {
        // Starts Home directly on the Other tab through its own intent, and setup() runs it
        // through to resumed.
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(context, HomeActivity.OTHER)).setup().get()
        // The click only records the start of SettingsActivity. The next line builds that screen
        // from the recorded intent.
        row(home.findViewById(R.id.homeTabScreens), "Health apps").performClick()
        val apps = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The rows are filled asynchronously, so the helper polls until the container has two
        // children; tapping earlier would make row() find nothing.
        waitFor { apps.findViewById<ViewGroup>(R.id.container).childCount == 2 }
        return apps
    }

    /** The member's Google account signed in on the phone, granted the fitness [scopes]. */
    private fun google(email: String, scopes: FitnessOptions?) = GoogleSignInAccount.zaa("g-fit", null, email, null, null, null, null,
        System.currentTimeMillis() / 1000 + 3600, "g-fit", scopes?.impliedScopes.orEmpty().toSet())

    /** The member's logbook on the server since [since], once it holds something. */
    private fun logbook(since: Long): List<ActivitySource> {
        val service = UserService(context, VersionInfo)
        // Both ends of the range are whole days, so a since value a minute before midnight still
        // asks for the whole previous day.
        val from = DateUtils2.toDayString(Date(since)).toInt()
        val to = DateUtils2.toDayString(Date()).toInt()
        // The cast expects a success response; any other response fails inside waitFor. The import
        // runs in the background, so the query repeats until the body is non-empty.
        return waitFor({ (service.getActivities(from, to) as ApiSuccessResponse).body }) { it.isNotEmpty() }
    }

    @Test
    fun turningSamsungHealthOnImportsItsStepsOfTheLastTwoDays() {
        AppLaunch.signUp("shealth@club.test")
        // Registers a package under Samsung Health's package name, so the app finds it installed.
        // The last test leaves it out and gets a dialog instead.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.sec.android.app.shealth" })
        // a walk just before midnight and one a minute ago
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0) }.timeInMillis
        // Only hour and minute were reset, so today is 00:00 plus the current seconds; subtracting
        // 60 000 ms gives about 23:59 on the previous day.
        val yesterday = today - 60_000
        // The callbacks are empty: the inserts below do not wait for a connection result.
        val store = HealthDataStore(context, object : HealthDataStore.ConnectionListener {
            override fun onConnected() {}
            override fun onConnectionFailed(error: HealthConnectionErrorResult?) {}
            override fun onDisconnected() {}
        })
        store.connectService()
        // Two records of 1000 steps each, one per start time, so that each of the two days gets
        // its own entry.
        for (start in listOf(yesterday, System.currentTimeMillis() - 60_000)) {
            HealthDataResolver(store, null).insert(StepCount.HEALTH_DATA_TYPE, mapOf(StepCount.START_TIME to start,
                StepCount.COUNT to 1000, StepCount.SPEED to 1.4f, StepCount.DISTANCE to 700f, StepCount.CALORIE to 40f))
        }
        store.disconnectService()

        val apps = healthApps()
        row(apps.findViewById(R.id.container), "Samsung Health").performClick()

        // (the platform's records are the process's: other tests' walks may come along)
        val days = listOf(DateUtils2.toDayString(Date(yesterday)).toInt(), DateUtils2.toDayString(Date()).toInt())
        // Waits for logbook partition dates that cover both days. Extra dates are tolerated
        // because of the shared records noted above.
        assertTrue(waitFor({ logbook(yesterday).map { it.partitionDate } }) { it.containsAll(days) }.containsAll(days))
        assertEquals("S Healtht", FitnessSyncPreferences(context).getListPreference())
        // Looks the row up again after the click, so the check reads its current texts, which show
        // On once the app is connected.
        assertTrue("On" in AppLaunch.texts(row(apps.findViewById(R.id.container), "Samsung Health")))
    }

    @Test
    fun turningGoogleFitOnAsksForTheFitnessScopeAndImportsTheStepsOnceItIsGranted() {
        AppLaunch.signUp("googlefit@club.test")
        // signed in with Google, the fitness scope not granted yet
        zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, google("googlefit@club.test", null))
        // a walk the phone recorded in Google Fit an hour ago
        val walk = System.currentTimeMillis() - 3_600_000
        // The walk is written with an account granted write access to step deltas; 1000 steps over
        // 600 000 ms, i.e. a ten-minute walk. That account is passed only to this insert.
        Fitness.getHistoryClient(context, google("googlefit@club.test", FitnessOptions.builder().addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE).build()))
            .insertData(DataSet(DataType.TYPE_STEP_COUNT_DELTA, listOf(DataPoint(DataType.TYPE_STEP_COUNT_DELTA, walk, walk + 600_000, 1000))))

        val apps = healthApps()
        // The signed-in account still lacks the fitness scope, so the tap starts an activity for
        // result, which the next lines pick up.
        row(apps.findViewById(R.id.container), "Google Fit").performClick()
        // Google's consent screen (no Play services here) grants the scope and answers
        val consent = waitFor({ shadowOf(apps).nextStartedActivityForResult }) { it != null }!!
        // Before the answer, the same call as at sign-in stores an account with read access to
        // both the step delta and its aggregate, so the scopes are present when the result
        // arrives.
        zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, google("googlefit@club.test", FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ).build()))
        // RESULT_OK with an empty Intent is what lets the import proceed; the last test sends
        // RESULT_CANCELED here instead.
        shadowOf(apps).receiveResult(consent.intent, Activity.RESULT_OK, Intent())

        // Reads from a day before the walk. all() would also pass on an empty list, but logbook
        // returns only a non-empty one, so at least one Walking entry exists.
        assertTrue(logbook(walk - 86_400_000).all { it.name == "Walking" })
        assertEquals("Google Fit", FitnessSyncPreferences(context).getListPreference())
    }

    @Test
    fun aHealthAppMissingOrRefusedIsNotChosen() {
        AppLaunch.signUp("nohealth@club.test")
        // A Google sign-in without fitness scopes, so tapping Google Fit asks for consent as in
        // the previous test.
        zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, google("nohealth@club.test", null))
        val apps = healthApps()

        // Samsung Health is not installed on this phone
        row(apps.findViewById(R.id.container), "Samsung Health").performClick()
        // With no Samsung Health package installed in this test, the tap shows a dialog instead of
        // connecting.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("none", FitnessSyncPreferences(context).getListPreference())
        // Google's consent screen answers that the member refused
        row(apps.findViewById(R.id.container), "Google Fit").performClick()
        val consent = waitFor({ shadowOf(apps).nextStartedActivityForResult }) { it != null }!!
        shadowOf(apps).receiveResult(consent.intent, Activity.RESULT_CANCELED, Intent())

        assertEquals("none", FitnessSyncPreferences(context).getListPreference())
        // Searches the texts of the whole container, so neither row may show On after both
        // refusals.
        assertTrue("On" !in AppLaunch.texts(apps.findViewById(R.id.container)))
    }
}
