package app.sync2

import android.content.SyncResult
import app.account.AccountTokens
import app.http.BaseHttpClient
import app.profile.store.UserProfileStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer
import start.AppLaunch

@RunWith(RobolectricTestRunner::class)
class CloudSyncAdapterTest {

    @Before
    fun startServer() {
        StandInServer.start(0)
        BaseHttpClient.baseUrl = StandInServer.baseUrl()
    }

    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun aRequestedProfileSyncPullsTheProfileFromTheServerIntoTheStore() {
        val context = RuntimeEnvironment.getApplication()
        AppLaunch.signUp("member@club.test")
        val result = SyncResult()

        val synced = CloudSyncAdapter.syncUserProfile(context, AccountTokens.getAccount(context), result, false, null)
        assertTrue(result.toDebugString(), synced)
        val stored = UserProfileStore.create(context).getUserProfile()
        assertEquals("Ada", stored.firstName)
    }
}
