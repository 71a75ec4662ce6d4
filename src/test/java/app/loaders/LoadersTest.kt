/*
 * Drives RecentActivitiesLoader and WorkoutDataLoader by hand through registerListener and
 * startLoading. It then changes the workout engine's storage and checks that each loader delivers
 * again. The first test sends the recent-activities-reloaded broadcast itself. The second signs in
 * and runs CloudSyncAdapter's session start, mark-as-done and session syncs against the StandIn
 * server. Deliveries are collected in a list that await polls while idling the main looper.
 */
package app.loaders

import android.content.Intent
import android.content.SyncResult
import android.os.Looper
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.account.AccountTokens
import app.http.BaseHttpClient
import app.workout.WorkoutEngineSetup
import com.google.gson.Gson
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes
import com.solnotor.mywellness.sdk.android.training.model.RecentActivity
import com.solnotor.mywellness.sdk.android.training.model.RecentTypes
import gl.CloudSyncAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import testsupport.signInOnStandIn
import workout.engine.data.WorkoutDataStorage

/** The workout engine's loaders: what they deliver and how they reload on the sync's broadcasts. */
@RunWith(RobolectricTestRunner::class)
class LoadersTest {

    @get:Rule val standIn = StandIn()

    private val context = RuntimeEnvironment.getApplication()

    /** Starts the loader and collects what it delivers. */
    private fun <T> Loader<T>.started(): MutableList<T> {
        val delivered = mutableListOf<T>()
        // The listener id 0 is arbitrary. data!! throws on a null delivery, so a loader delivering
        // null fails the test instead of being counted.
        registerListener(0) { _, data -> delivered.add(data!!) }
        startLoading()
        return delivered
    }

    /** Runs the main looper (and the loader's background work) until [done] holds or 5 s pass. */
    private fun <T> MutableList<T>.await(done: (List<T>) -> Boolean): T {
        // Polls in 10 ms steps. Idling the main looper runs the deliveries posted back to it, and
        // the sleep gives the loaders' background work time to finish.
        val until = System.currentTimeMillis() + 5_000
        while (!done(this) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Also reached on timeout, so a condition that never held fails here instead of returning
        // an unrelated value.
        assertTrue(done(this))
        // Returns the newest delivery; earlier ones stay in the list for later awaits.
        return last()
    }

    /**
     * Runs before each test so the HTTP client has an app id and client header, and the engine is
     * initialized before any storage or loader is created.
     */
    @Before fun pointAtStandIn() {
        BaseHttpClient.appId = "test-app"
        BaseHttpClient.clientHeader = "android"
        WorkoutEngineSetup.initialize(context)
    }

    @Test
    fun recentActivitiesShowOnceTheSyncReportsThemReloaded() {
        val storage = WorkoutDataStorage.create(context)
        // Clears recent activities left under the _Undefined type, so the first delivery starts
        // empty.
        storage.deleteRecentActivitiesByType(RecentTypes._Undefined)
        val delivered = RecentActivitiesLoader(context).started()
        val first = delivered.await { it.isNotEmpty() }
        assertTrue(first.activities.isEmpty())
        assertFalse(first.loaded)

        // what the sync of recent activities does with the server's list
        storage.addRecentActivities(listOf(Gson().fromJson("""{"id":"pa-run"}""", RecentActivity::class.java)), RecentTypes._Undefined)
        // This sync time comes back as updatedAt in the reloaded delivery.
        storage.saveLastSyncDateRecentActivities(1_700_000_000_000L)
        // The extra "empty" is sent as false here and read back as reloaded.empty below.
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.RECENT_PHYSICAL_ACTIVITIES_RELOADED").putExtra("empty", false))

        // Checks only the newest delivery, so earlier deliveries with an empty list do not end the
        // wait.
        val reloaded = delivered.await { it.last().activities?.isNotEmpty() == true }
        assertEquals(listOf("pa-run"), reloaded.activities.map { it.id })
        assertTrue(reloaded.loaded)
        assertFalse(reloaded.empty)
        assertEquals(1_700_000_000_000L, reloaded.updatedAt)
    }

    @Test
    fun theCurrentExerciseFollowsTheSessionAsTheSyncUpdatesIt() {
        signInOnStandIn("lena@example.org")
        val account = AccountTokens.getAccount(context)
        val result = SyncResult()
        // Starts the wk-full-body session through the sync adapter, which the loader below then
        // reads.
        assertTrue(CloudSyncAdapter.startWorkoutSession(context, account, result, "wk-full-body", null, "Full body"))

        // The same 1 is marked done below, so both refer to the exercise the loader shows, Seated
        // row.
        val delivered = WorkoutDataLoader(context, 1).started()
        val first = delivered.await { it.isNotEmpty() }
        assertEquals("Seated row", first.details.name)
        assertEquals(PhysicalActivityStatusTypes.ToDo, first.details.status)

        // the exercise is done on the phone; the syncs send it and bring the server's session back
        val storage = WorkoutDataStorage.create(context)
        storage.markExercisesDoneOrNot(listOf(1), true)
        assertTrue(CloudSyncAdapter.syncMarkActivitiesAsDone(context, account, result))
        assertTrue(CloudSyncAdapter.syncCurrentWorkoutSession(context, account, result))
        val reloaded = delivered.await { it.last().details?.status == PhysicalActivityStatusTypes.Done }
        assertEquals("Seated row", reloaded.details.name)
    }
}
