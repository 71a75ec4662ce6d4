/*
 * Drives SplashActivity through Robolectric and checks which screen it opens for a result at each
 * step. With no account it opens WelcomeActivity for sign-in. Once a member with no club exists,
 * or a pending privacy policy is accepted, feeding the result back makes it open the facility
 * set-up. The server's store is read to confirm what the acceptance saved.
 */
package com.solnotor.mywellness.v2.features.splash

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import app.facilitycode.FacilitySetupActivity
import app.support.VersionInfo
import app.user.remote.UserService
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.login.ui.features.welcome.WelcomeActivity
import com.solnotor.mywellness.v2.features.splash.data.DefaultSplash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import start.AppLaunch
import testsupport.StandIn
import testsupport.waitFor

/** The launcher's decision and what it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @get:Rule val standIn = StandIn()

    /** The next screen the splash opens for a result. */
    private fun Activity.nextScreen() = waitFor({ shadowOf(this).nextStartedActivityForResult }, { it != null })!!

    @Test
    fun aNewUserWhoSignsInWithNoClubIsTakenToTheClubSetUp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val signIn = splash.nextScreen()
        assertEquals(WelcomeActivity::class.java.name, signIn.intent.component?.className)

        // the splash's sign-out of the absent account ends before the member signs in, as it does on a device
        val check = SplashActivity::class.java.getDeclaredField("splash").apply { isAccessible = true }.get(splash) as DefaultSplash
        // The splash field is private, so reflection is how the test reaches its logout LiveData;
        // the sign-out counts as finished once that LiveData has no observers left.
        waitFor { check.logoutLiveData?.hasObservers() == false }
        // sign-in ends with an account of a member who has chosen no club yet
        AppLaunch.signUp("new@club.test")
        // Feeding RESULT_OK back for the sign-in intent makes the splash decide again and open its
        // next screen.
        shadowOf(splash).receiveResult(signIn.intent, Activity.RESULT_OK, null)
        assertEquals(FacilitySetupActivity::class.java.name, splash.nextScreen().intent.component?.className)
    }

    @Test
    fun aPendingPrivacyPolicyAcceptedAtTheStartIsSavedAndNotAskedAgain() {
        AppLaunch.signUp("hill@club.test")
        // Joining fac-hillside with no privacy choices leaves a policy pending for this member, so
        // the first screen the splash opens is the policy's WelcomeActivity.
        UserService(RuntimeEnvironment.getApplication(), VersionInfo).joinFacility("fac-hillside", emptyMap())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val policy = splash.nextScreen()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, policy.intent).setup().get()
        // The checkbox appears only after the screen has loaded, so the test waits for it before
        // ticking it.
        waitFor { welcome.findViewById<CheckBox>(R.id.privacy_accept) != null }
        welcome.findViewById<CheckBox>(R.id.privacy_accept).isChecked = true
        welcome.findViewById<View>(R.id.privacy_confirm).performClick()
        waitFor { welcome.isFinishing }

        val store = StandInServer.store()
        assertTrue(store.pendingPrivacySettings(store.userByEmail("hill@club.test")).isEmpty())
        // The welcome screen's own result code is passed on, so the splash sees exactly what the
        // policy screen returned.
        shadowOf(splash).receiveResult(policy.intent, shadowOf(welcome).resultCode, null)
        assertEquals(FacilitySetupActivity::class.java.name, splash.nextScreen().intent.component?.className)
    }
}
