/*
 * Checks that logging out from Home's Other tab forgets the selected club. The test signs up,
 * stores a selected facility, taps the logout item and waits for Home to finish. It then expects
 * SplashActivity to be started and the stored selection to be empty. FacilityStorage is only
 * called from a separate thread that is joined at once, both when the club is stored and in
 * selected().
 */
package com.solnotor.mywellness.v2.features.home.other

import android.view.View
import app.facility4.SelectedFacility
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppLaunch
import testsupport.StandIn
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class OtherLogoutTest {

    @get:Rule val standIn = StandIn()

    private val context = RuntimeEnvironment.getApplication()

    /** The facility storage off the main thread, as Room asks. */
    private fun selected(): SelectedFacility? {
        var facility: SelectedFacility? = null
        // The thread is joined before returning, so facility holds the stored value, or null when
        // nothing is stored.
        Thread { facility = runBlocking { FacilityStorage(context).getSelectedFacility() } }.apply { start(); join() }
        return facility
    }

    @Test
    fun loggingOutFromTheOtherTabForgetsTheSelectedClub() {
        AppLaunch.signUp("leaving@club.test")
        Thread { runBlocking { FacilityStorage(context).setSelectedFacility(FacilityPublicProfile(id = "fac-riverside", name = "Riverside Fitness"), null) } }
            .apply { start(); join() }
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(context, HomeActivity.OTHER)).setup().get()
        // The item is rebuilt with the logout entry's id, title and type. findViewWithTag compares
        // tags with equals, so the view is found only if the tab tags its row with an equal item.
        val logout = OtherInterface.Item(id = OtherInterface.LOGOUT, title = context.getString(R.string.other_logout), type = OtherInterface.Type.BUTTON)
        home.window.decorView.findViewWithTag<View>(logout).performClick()
        waitFor { home.isFinishing }

        assertEquals(SplashActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        // Passes when no selection is stored or the stored one has no facility.
        assertNull(selected()?.facility)
    }
}
