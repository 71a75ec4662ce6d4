package com.solnotor.mywellness.v2.features.splash.data

import android.os.Looper
import app.account.AccountTokens
import com.solnotor.mywellness.v2.features.splash.data.SplashInterface.SplashState
import login.LoginDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn

/** The logout that the splash starts on a signed-out decision, observed until it ends. */
@RunWith(RobolectricTestRunner::class)
class LogoutObserverTest {

    @get:Rule val standIn = StandIn()

    private val context = RuntimeEnvironment.getApplication()

    /** Runs the splash check, then the main looper until its logout has let go of its observer (at most 5 s). */
    private fun logOutThrough(splash: DefaultSplash): SplashState? {
        var state: SplashState? = null
        splash.checkLoginStatus(context, 0).observeForever { r -> r.data?.let { state = it } }
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (state != null && splash.logoutLiveData?.hasObservers() == false) break
            Thread.sleep(20)
        }
        return state
    }

    @Test
    fun theLogoutLetsGoOfItsObserverWhetherAnAccountWasRemovedOrNoneWasThere() {
        // a token the server no longer knows: the account is removed
        val account = AccountTokens.createAccount(context, "former@club.test")
        AccountTokens.setAccessToken(context, account, "expired-token")
        AccountTokens.setActiveAccount(context, account)
        val splash = DefaultSplash()
        assertEquals(SplashState.LoggedOutState, logOutThrough(splash))
        assertNull(AccountTokens.getLoggedAccount(context))
        assertFalse(splash.logoutLiveData!!.hasObservers())

        // a pending policy with no account left: the logout fails, and still lets go
        LoginDataStore(context).setPolicyRequired()
        val again = DefaultSplash()
        assertEquals(SplashState.LoggedOutState, logOutThrough(again))
        assertFalse(again.logoutLiveData!!.value!!.data!!)
        assertFalse(again.logoutLiveData!!.hasObservers())
    }
}
