/*
 * Runs a heart-rate sync end to end against the StandIn rule's server. A user is signed up and
 * given a local account holding the returned token, and a strap session is saved in ActivityStore.
 * SyncScheduler then requests the sync, runRequestedSync carries it out for that account, and the
 * heart-rate zones left in ChallengeCache are checked. Before each test, the @Before hook sets the
 * HTTP client's app id and client header and clears ApiClientFactory's cached instance.
 */
package app.sync

import android.accounts.Account
import android.content.Context
import app.account.AccountTokens
import app.cache.ChallengeCache
import app.http.BaseHttpClient
import app.util2.CalendarFactory
import com.solnotor.sdk.btleheartrate.ActivityStore
import com.solnotor.sdk.btleheartrate.BleHeartRateActivity
import com.solnotor.sdk.btleheartrate.BleHeartRatePathPoint
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StandIn
import testsupport.postToStandIn
import testsupport.runRequestedSync
import java.util.Date

/** The app's sync adapter as Android runs it: a requested sync reaches SyncService's binder. */
@RunWith(RobolectricTestRunner::class)
class SyncServiceTest {

    @get:Rule val standIn = StandIn()

    private val context: Context = RuntimeEnvironment.getApplication()

    /** Signs the user up on the stand-in server and keeps the token on a new account, as sign-in does. */
    private fun signUp(email: String): Account {
        // The app id in this path is the one pointClientAtServer sets, and the token is read from
        // the reply's token field.
        val token = postToStandIn("/Application/test-app/CreateEndUser", """{"email":"$email","password":"Secret2026ab"}""")["token"].asString
        return AccountTokens.createAccount(context, email).also { AccountTokens.saveAccessToken(context, it, token) }
    }

    @Test
    fun aRequestedHeartRateSyncUploadsTheStrapsSessionAndBringsBackItsZones() {
        val account = signUp("ines@example.org")
        val start = Date(1773568800000L) // 15 March 2026
        // Three points a minute apart, at 100, 140 and 145 bpm with elapsed times 0, 60000 and
        // 120000 ms.
        val points = listOf(100, 140, 145).mapIndexed { i, bpm ->
            BleHeartRatePathPoint().setHeartRate(bpm).setDate(Date(start.time + i * 60_000L)).setElapsedTime(i * 60_000L)
        }
        ActivityStore.getInstance(context).save(BleHeartRateActivity().setStartDate(start).setPathPoints(points))

        // 7 is the same key later given to getHrZonesFor.
        SyncScheduler.requestSyncHrLocalWorkout(context, 7, true)
        runRequestedSync(account, "HR_WORKOUT_POINTS_UPDATED")

        val zones = ChallengeCache.getInstance(context).getHrZonesFor(7, CalendarFactory.getPartitionDate(start))
        assertEquals(listOf("Very light", "Light", "Moderate", "Hard", "Maximum"), zones.map { it.name })
        // Each share is rounded to one decimal as round(x*10)/10, so 33.333 becomes 33.3; the
        // expected 33.3 and 66.7 are one and two of the three points.
        assertEquals(listOf(33.3, 0.0, 66.7, 0.0, 0.0), zones.map { Math.round(it.percentage * 10) / 10.0 })
    }

    @Before
    fun pointClientAtServer() {
        BaseHttpClient.appId = "test-app"
        BaseHttpClient.clientHeader = "android"
        // the factory keeps the first Application it is given; each test has its own
        app.account.factory.ApiClientFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
