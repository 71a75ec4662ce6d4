/*
 * Signs up, posts one tracked activity for today, then launches SplashActivity and polls the main
 * looper until the launch's syncs have stored the member's counters, Movergy index and move trend.
 * The StandIn rule starts the server before the test and empties the facility and user databases
 * after it.
 */
package sync

import app.profile.store.UserProfileStore
import app.support.VersionInfo
import app.user.remote.UserService
import com.solnotor.mywellness.sdk.android.training.model.TrackedActivity
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppLaunch
import testsupport.StandIn
import testsupport.waitFor
import java.util.Date

/** The syncs that every launch runs (DefaultSplash through SyncHelper), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SyncHelperTest {

    @get:Rule val standIn = StandIn()

    @Test
    fun aLaunchStoresTheMembersCountersMovergyIndexAndMoveTrendsFromTheLogbook() {
        val context = RuntimeEnvironment.getApplication()
        AppLaunch.signUp("mover@club.test")
        // The activity reaches the server before the launch, so the syncs started by
        // SplashActivity find today's 350 MOVEs in the logbook.
        UserService(context, VersionInfo).sendGoogleFitActivities(listOf(TrackedActivity().id("fit-1").date(Date()).moves(350).duration(1200)))
        Robolectric.buildActivity(SplashActivity::class.java).setup()

        // The index expected below is the weekly average of today's 350 MOVEs over seven days: 350
        // / 7 = 50.
        val store = UserProfileStore.create(context)
        // The counter is read again on each poll because it is written only when the sync
        // finishes. Until then the empty default makes the contains checks fail rather than throw.
        val counter = { context.getSharedPreferences("tg_user_profile_datastore", 0).getString("user_counter", "")!! }
        // today's 350 MOVEs, the week's average as the index, and today among the trend's days
        waitFor { counter().contains("\"move\":350") && store.movergyIndex == 50 &&
            store.getDataPointsInRange(Date(), Date(), 0).any { it.value == 350 } }
        assertTrue(counter().contains("\"totalMove\":350"))
    }
}
