/*
 * Checks where the app's start leads. A new user launched through AppLaunch.run lands on
 * WelcomeActivity. A signed-in member with no club goes from SplashActivity to
 * FacilitySetupActivity, enters the club code and reaches HomeActivity. The second test hands
 * results between Activities by hand through their shadows, and a local waitFor polls the main
 * looper.
 */
package start

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.facility.FacilitySession
import app.facilitycode.FacilitySetupActivity
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @get:Rule val standIn = StandIn()

    @Test
    fun aNewUserIsSentFromTheLauncherToSignIn() {
        val screen = AppLaunch.run()
        assertEquals("com.solnotor.mywellness.sdk.android.login.ui.features.welcome.WelcomeActivity", screen.javaClass.name)
    }

    @Test
    fun aSignedInMemberWithNoClubEntersTheClubsCodeAndIsTakenToTheHomeScreensTabs() {
        AppLaunch.signUp("member@club.test")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Splash starts the facility set-up for a result; its Intent is reused to build the screen
        // and to return the result.
        val setUp = waitFor { shadowOf(splash).nextStartedActivityForResult }!!
        val facilitySetUp = Robolectric.buildActivity(FacilitySetupActivity::class.java, setUp.intent).setup().get()
        // the scanner comes first: its button leads to the code entry
        facilitySetUp.findViewById<View>(R.id.surface_button).performClick()
        ShadowLooper.idleMainLooper()
        facilitySetUp.findViewById<EditText>(R.id.primary_edit_text).apply { setText("riverside-fitness") }
            .onEditorAction(EditorInfo.IME_ACTION_DONE)
        // takeIf gives null until the screen finishes, so waitFor keeps polling.
        waitFor { facilitySetUp.isFinishing.takeIf { it } }
        // The code riverside-fitness has selected facility fac-riverside.
        assertTrue(FacilitySession.isCurrentFacility("fac-riverside"))

        // The set-up's result code is handed back to splash, which then starts home.
        shadowOf(splash).receiveResult(setUp.intent, shadowOf(facilitySetUp).resultCode, null)
        val home = waitFor { shadowOf(splash).nextStartedActivity }!!
        val screen = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        assertTrue(AppLaunch.texts(screen.window.decorView).containsAll(listOf("Home", "Results", "Classes", "My movement", "Other")))
    }

    /**
     * Up to 250 tries with 20 ms sleeps, then one last read; a null from it is turned into a
     * failure by the caller's !!.
     */
    private fun <T> waitFor(value: () -> T?): T? {
        for (i in 0 until 250) {
            ShadowLooper.idleMainLooper()
            value()?.let { return it }
            Thread.sleep(20)
        }
        return value()
    }
}
