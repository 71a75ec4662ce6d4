/*
 * Checks that the facility interface from MyMovementProvider refuses the training-app link to a
 * user who has not joined the facility, and returns a token-bearing link after joinFacility. await
 * turns each returned LiveData into a value for plain assertions, and forgetModules clears the
 * provider after each test.
 */
package coredata

import androidx.lifecycle.LiveData
import app.result.Failure
import app.result.Result
import app.result.Success
import app.support.VersionInfo
import app.user.remote.UserService
import modules.MyMovementProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServer
import start.AppLaunch
import testsupport.MemberAtClub

@RunWith(RobolectricTestRunner::class)
class TgAppAccessLinkTest {

    @get:Rule val member = MemberAtClub("fac-riverside")

    @After
    fun forgetModules() {
        MyMovementProvider.clear()
    }

    /**
     * await observes forever and idles the main looper up to 250 times, sleeping 20 ms between
     * tries. It therefore waits about 250 × 20 ms = 5 seconds before giving up with null.
     */
    private fun <T> LiveData<T>.await(): T? {
        var value: T? = null
        observeForever { value = it }
        for (i in 0 until 250) {
            ShadowLooper.idleMainLooper()
            if (value != null) break
            Thread.sleep(20)
        }
        return value
    }

    @Test
    fun theTrainingAppLinkIsGivenForAJoinedFacilityOnly() {
        AppLaunch.signUp("link@club.test")
        val context = RuntimeEnvironment.getApplication()
        // The account is newly signed up and has not joined the facility, so the first request is
        // the refused case.
        val area = MyMovementProvider.findFacilityInterface(context)!!

        val refused: Result<String>? = area.getTgAppAccessLinkByFacility(context).await()
        assertEquals("The user is not a member of this facility", (refused as Failure).message)

        UserService(context, VersionInfo).joinFacility("fac-riverside", emptyMap())
        val link = area.getTgAppAccessLinkByFacility(context).await()
        assertTrue((link as Success).data.startsWith(StandInServer.baseUrl() + "/tgapp/riverside-fitness?token="))
    }
}
