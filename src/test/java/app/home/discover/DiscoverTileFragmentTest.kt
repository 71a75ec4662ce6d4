package app.home.discover

import android.view.View
import app.cache.ChallengeCache
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.user.activity.add.AddActivityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.AppLaunch
import testsupport.MemberAtClub

@RunWith(RobolectricTestRunner::class)
class DiscoverTileFragmentTest {

    @get:Rule
    val club = MemberAtClub("fac-riverside")

    @Test
    fun theHomeTabsDiscoverTileOpensTheActivityItNames() {
        AppLaunch.signUp("discover@club.test")
        // a member past the facility set-up: the launcher goes straight home
        ChallengeCache.create(RuntimeEnvironment.getApplication()).clearPermissionRequired()
        val home = AppLaunch.run()
        val screen = home.window.decorView
        for (i in 0 until 250) {
            ShadowLooper.idleMainLooper()
            if ("Discover yoga" in AppLaunch.texts(screen)) break
            Thread.sleep(20)
        }
        val texts = AppLaunch.texts(screen)
        assertTrue(texts.containsAll(listOf("New at Riverside", "Discover yoga", "Record your yoga sessions.")))

        screen.findViewById<View>(R.id.picture_info_button).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(AddActivityActivity::class.java.name, opened.component?.className)
        assertEquals("cls-yoga", opened.getStringExtra(AddActivityActivity.EXTRA_PHYSICAL_ACTIVITY_ID))
    }
}
