/*
 * Calls DefaultSplash.checkLoginStatus directly, outside any activity, and checks the SplashState
 * it settles on for each account setup. A pending policy or a rejected token signs the user out,
 * and a new member goes to facility set-up or welcome. A stored facility is selected again, and an
 * unaccepted facility privacy setting asks for a sync. decide() runs the main looper so that both
 * the LiveData result and any logout it starts finish before each assertion.
 */
package com.solnotor.mywellness.v2.features.splash.data

import android.os.Looper
import app.account.AccountTokens
import app.cache.ChallengeCache
import app.facility.FacilitySession
import app.results.ResultStore
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.splash.data.SplashInterface.SplashState
import kotlinx.coroutines.runBlocking
import login.LoginDataStore
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppLaunch
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class DefaultSplashTest {

    @get:Rule val standIn = StandIn()

    private val context = RuntimeEnvironment.getApplication()

    /** The one state that checkLoginStatus settles on after its loading (waits at most 5 s). */
    private fun decide(): SplashState? {
        val states = ArrayList<SplashState>()
        // Only states carried in a response's data are kept, so updates without data are skipped
        // and the list holds just the decisions.
        DefaultSplash().checkLoginStatus(context, 0).observeForever { r -> r.data?.let { states.add(it) } }
        // 250 rounds of 20 ms make the 5 s limit, and the loop stops at the first state.
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (states.isNotEmpty()) break
            Thread.sleep(20)
        }
        // the logout that a signed-out decision starts reports back on the main thread (at most 5 s)
        for (i in 0 until 250) {
            // Keeps waiting only while the single decision is LoggedOutState and an account is
            // still logged in; any other outcome has no logout to wait for.
            if (states.singleOrNull() != SplashState.LoggedOutState || AccountTokens.getLoggedAccount(context) == null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // singleOrNull turns no state, or more than one, into null, so a check that emits twice
        // fails the assertion.
        return states.singleOrNull()
    }

    @Test
    fun aPendingPolicyOrATokenTheServerNoLongerKnowsSignsTheUserOut() {
        AppLaunch.signUp("member@club.test")
        LoginDataStore(context).setPolicyRequired()
        assertEquals(SplashState.LoggedOutState, decide())
        assertNull(AccountTokens.getLoggedAccount(context))

        LoginDataStore(context).clearPolicyRequirement()
        val account = AccountTokens.createAccount(context, "former@club.test")
        AccountTokens.setAccessToken(context, account, "expired-token")
        AccountTokens.setActiveAccount(context, account)
        assertEquals(SplashState.LoggedOutState, decide())
        assertNull(AccountTokens.getLoggedAccount(context))
    }

    @Test
    fun aSignedInMemberSetsUpAFacilityIsWelcomedOrGoesBackToTheSelectedOne() {
        AppLaunch.signUp("member@club.test")
        // A saved range for id 1 shows whether start-up clears stored results: the first decision
        // resets it to -1, -1.
        ResultStore(context).saveRange(1, 20250505, 20250506)

        assertEquals(SplashState.FacilitySetupState, decide())
        assertArrayEquals(intArrayOf(-1, -1), ResultStore(context).loadRange(1))
        assertEquals(4024, ChallengeCache.create(context).largestBuildVersionCode)
        // the old results go only once: the ranges kept since stay
        ResultStore(context).saveRange(1, 20250505, 20250506)

        // Clearing the permission flag turns the next decision from facility set-up into welcome,
        // and the range saved after the first run is kept this time.
        ChallengeCache.create(context).clearPermissionRequired()
        assertEquals(SplashState.WelcomeState, decide())
        assertArrayEquals(intArrayOf(20250505, 20250506), ResultStore(context).loadRange(1))

        // Once a selected facility is stored, the decision becomes FacilitySelectedState and that
        // facility becomes the current session facility.
        runBlocking { FacilityStorage(context).setSelectedFacility(FacilityPublicProfile(id = "fac-riverside", name = "Riverside Fitness"), null) }
        assertEquals(SplashState.FacilitySelectedState, decide())
        assertTrue(FacilitySession.isCurrentFacility("fac-riverside"))
    }

    @Test
    fun aPrivacySettingItsFacilityRequiresAndTheUserHasNotAcceptedAsksForASyncFirst() {
        AppLaunch.signUp("member@club.test")
        val service = app.user.remote.UserService(context, app.support.VersionInfo)
        service.joinFacility("fac-hillside", mapOf("marketing" to true))
        assertEquals(SplashState.SyncRequiredState, decide())

        // Accepting dataProcessing for fac-hillside is enough to move the decision on from
        // SyncRequiredState to facility set-up.
        service.setUserPrivacy("fac-hillside", mapOf("dataProcessing" to true))
        assertEquals(SplashState.FacilitySetupState, decide())
    }
}
