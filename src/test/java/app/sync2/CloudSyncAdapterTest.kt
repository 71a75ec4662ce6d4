package app.sync2

import android.content.SyncResult
import app.account.AccountTokens
import app.account.factory.ApiClientFactory
import app.http.BaseHttpClient
import app.profile.store.UserProfileStore
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class CloudSyncAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        StandInServer.start(0)
        BaseHttpClient.baseUrl = StandInServer.baseUrl()
        // the factory keeps the first Application it is given; each test has its own
        val instance = ApiClientFactory::class.java.getDeclaredField("instance")
        instance.isAccessible = true
        instance.set(null, null)
    }

    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun aProfileSyncThatTheServerRefusesStoresNothing() {
        val account = AccountTokens.createAccount(context, "former@club.test")
        AccountTokens.setAccessToken(context, account, "expired-token")
        val result = SyncResult()

        assertFalse(CloudSyncAdapter.syncUserProfile(context, account, result, false, null))

        assertTrue(result.hasError())
        assertNull(UserProfileStore.create(context).getUserProfile())
    }
}
