/*
 * Checks three things the started ClubApplication does under Robolectric. It sets
 * BaseHttpClient.baseUrl from the core service address resource. It registers a local-broadcast
 * receiver that turns the calories sync's date span into a ResultStore range. Its onCreate
 * restores the facility saved in FacilityStorage into FacilitySession. These are process-wide
 * state, so the RPC test stops StandInServer in a finally block, and the facility test resets
 * FacilitySession before and after and clears the storage.
 */
package com.solnotor.clubcoops

import android.content.Intent
import android.os.Looper
import app.facility.FacilitySession
import app.http.BaseHttpClient
import app.results.ResultStore
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ClubApplicationTest {

    @Test
    fun theStartedAppsRpcClientReachesTheServerWithItsIdentity() {
        val app = RuntimeEnvironment.getApplication()
        // The Application's startup has already set the base URL from the resource before any test
        // code changes it.
        assertEquals(app.getString(R.string.core_service_address), BaseHttpClient.baseUrl)
        // Port 0 lets the server take any free port, so its real address is read back through
        // baseUrl().
        StandInServer.start(0)
        try {
            // the same loopback server, on the free port the test's server got
            BaseHttpClient.baseUrl = StandInServer.baseUrl()
            val client = BaseHttpClient()
            // The null and empty first arguments add nothing to the path, so the URL is just the
            // base URL followed by the three slash-joined parts.
            val url = client.getUrl(null, "", "Application", "club", "CheckEmail")
            assertEquals(StandInServer.baseUrl() + "/Application/club/CheckEmail", url)
            val reply = client.request(url, "{\"email\":\"new@club.test\"}", Method.POST, null).body
            // The reply body is passed as the assertion message, so a failure shows what the
            // server sent.
            assertTrue(reply, reply.contains("EmailAvailable"))
        } finally {
            StandInServer.stop()
        }
    }

    @Test
    fun theStartedAppTakesTheSyncsDateSpansIntoTheResultRanges() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ClubApplication)
        val from = Calendar.getInstance().apply { clear(); set(2025, Calendar.MAY, 2) }.time
        val to = Calendar.getInstance().apply { clear(); set(2025, Calendar.MAY, 9) }.time

        val store = ResultStore(app)
        // A range is already saved under key 1, and the broadcast's wider span must end up as the
        // stored range.
        store.saveRange(1, 20250505, 20250506)

        // nothing but the Application registered a receiver: the calories sync's announcement
        LocalBroadcastManager.getInstance(app).sendBroadcast(
            Intent("CALORIES_VALUES_AND_TRENDS_BY_DATES").putExtra("date_from", from).putExtra("date_to", to)
        )
        // Local broadcasts reach their receiver through the main looper, so it is idled before the
        // range is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The stored start equals date_from, while the stored end is one day before date_to.
        assertArrayEquals(intArrayOf(20250502, 20250508), store.loadRange(1))
    }

    @Test
    fun aProcessTheSystemStartsForASyncHasTheSelectedFacility() {
        val app = RuntimeEnvironment.getApplication()
        val storage = FacilityStorage(app)
        // The facility is written on a separate thread that is joined, so it is in storage before
        // onCreate reads it.
        Thread { runBlocking { storage.setSelectedFacility(FacilityPublicProfile(id = "fac-riverside", name = "Riverside Fitness"), null) } }
            .apply { start(); join() }
        // With FacilitySession cleared, the facility found afterwards can only come from onCreate
        // reading storage.
        FacilitySession.reset()
        try {
            // a new process: the Application starts, no splash runs
            app.onCreate()
            assertTrue(FacilitySession.isCurrentFacility("fac-riverside"))
        } finally {
            FacilitySession.reset()
            // The storage is cleared on a joined thread so that later tests start with no selected
            // facility.
            Thread { storage.clear() }.apply { start(); join() }
        }
    }
}
