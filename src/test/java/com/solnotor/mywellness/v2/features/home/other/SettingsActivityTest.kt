/*
 * Tests the Settings levels reached from Home's Other tab, with members signed in through
 * signInOnStandIn under the StandIn rule. The notifications test first sets a profile value
 * through UserService. It then walks Home, Settings and Notifications, replaying each recorded
 * start intent into a new SettingsActivity. Finally it flips a switch, pauses the screen and reads
 * the profile back from the server. The log-out test taps Log out and expects the stored account
 * gone and SplashActivity started.
 */
package com.solnotor.mywellness.v2.features.home.other

import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import app.account.AccountTokens
import app.resource.ApiSuccessResponse
import app.support.VersionInfo
import app.user.remote.UserService
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppLaunch
import testsupport.StandIn
import testsupport.signInOnStandIn
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @get:Rule val standIn = StandIn()

    /** The row of [root] that shows [text]. */
    private fun row(root: ViewGroup, text: String): View =
        (0 until root.childCount).map { root.getChildAt(it) }.first { AppLaunch.texts(it).contains(text) }

    @Test
    fun theNotificationSwitchesShowTheServersSettingsAndSendTheChangesOnLeaving() {
        val context = RuntimeEnvironment.getApplication()
        signInOnStandIn("olga@example.org")
        val service = UserService(context, VersionInfo)
        // set on another device: class reminders on
        service.setUserParams(mapOf(OtherInterface.PUSH_CLASSES to "true"))

        // the Other tab of the menu the app installs, then Settings, then Notifications
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(context, HomeActivity.OTHER)).setup().get()
        row(home.findViewById(R.id.homeTabScreens), "Settings").performClick()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val level = settings.findViewById<ViewGroup>(R.id.container)
        waitFor { level.childCount == 2 }
        row(level, "Notifications").performClick()
        // Kept as the controller rather than the activity, so the test can pause it later.
        val notifications = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        val screen = notifications.get().findViewById<ViewGroup>(R.id.container)
        // a heading and five switches for push, a heading and six for email
        waitFor { screen.childCount == 13 }

        assertTrue(AppLaunch.texts(screen).containsAll(listOf("Push notifications", "Email notifications", "Weekly summary")))
        // Only children holding a switchItemOther view are kept, so the headings drop out. Index 0
        // is then the first push switch and index 5 the first email switch, after the five push
        // ones.
        val switches = (0 until screen.childCount).mapNotNull { screen.getChildAt(it).findViewById<Switch>(R.id.switchItemOther) }
        // push classes on, email classes off
        assertEquals(listOf(true, false), listOf(switches[0].isChecked, switches[5].isChecked))

        switches[5].performClick()
        // Pausing the screen is what sends the changes; the test then polls the server until the
        // email value reads true.
        notifications.pause()
        waitFor { (service.getUserProfileValues() as ApiSuccessResponse).body[OtherInterface.EMAIL_CLASSES] == "true" }
        // The push value set before the screen opened must come through the save unchanged.
        assertEquals("true", (service.getUserProfileValues() as ApiSuccessResponse).body[OtherInterface.PUSH_CLASSES])
    }

    @Test
    fun logOutRemovesTheAccountAndStartsTheAppAgain() {
        val context = RuntimeEnvironment.getApplication()
        signInOnStandIn("piet@example.org")
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(context, HomeActivity.OTHER)).setup().get()
        row(home.findViewById(R.id.homeTabScreens), "Log out").performClick()

        waitFor { home.isFinishing }
        // Once the account is removed, getLoggedAccount returns null.
        assertNull(AccountTokens.getLoggedAccount(context))
        assertEquals(SplashActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }
}
