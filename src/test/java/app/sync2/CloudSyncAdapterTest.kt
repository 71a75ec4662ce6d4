/*
 * Calls CloudSyncAdapter.syncUserProfile directly against the StandIn rule's server after
 * AppLaunch.signUp has created the member. One test checks that a pull fills UserProfileStore with
 * the server's profile. The other syncs once, saves a profile edited on the device and syncs
 * again. It then checks that the server holds the new weight and height and that the stored copy
 * keeps the edits with hasLocalChanges cleared. The SyncResult's debug string is the assertion
 * message, so a failed sync shows what it recorded.
 */
package app.sync2

import android.content.SyncResult
import app.account.AccountTokens
import app.profile.store.UserProfileStore
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TGUserProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer
import start.AppLaunch
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class CloudSyncAdapterTest {

    @get:Rule val standIn = StandIn()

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

    @Test
    fun aProfileChangedOnTheDeviceGoesUpAndComesBackAsTheServersOwn() {
        val context = RuntimeEnvironment.getApplication()
        AppLaunch.signUp("changed@club.test")
        val account = AccountTokens.getAccount(context)
        val store = UserProfileStore.create(context)
        // The first sync fills the store, so the edit below starts from the server's copy.
        assertTrue(CloudSyncAdapter.syncUserProfile(context, account, SyncResult(), false, null))
        store.saveUserProfile(store.getUserProfile().apply {
            weight = TGUserProfile.Measure(68.5, MeasurementUnitTypes.Kg)
            height = TGUserProfile.Measure(172.0, MeasurementUnitTypes.Cm)
            isShealthEnabled = true
            // The flag marks the profile as edited on the device; the test expects the second sync
            // to clear it.
            hasLocalChanges = true
        })

        val result = SyncResult()
        assertTrue(result.toDebugString(), CloudSyncAdapter.syncUserProfile(context, account, result, false, null))
        val member = StandInServer.store().userByEmail("changed@club.test")
        assertEquals(68.5 to 172.0, member.weight to member.height)
        val stored = store.getUserProfile()
        assertEquals(listOf(68.5, 172.0, true), listOf(stored.weight!!.value, stored.height!!.value, stored.isShealthEnabled))
        assertFalse(stored.hasLocalChanges!!)
    }
}
