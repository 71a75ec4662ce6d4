/*
 * Launches the home screen for a member of the club set by the MemberAtClub rule and waits for the
 * Discover tile's texts to appear. It then taps the tile's info button and checks that the started
 * intent targets AddActivityActivity and carries the tile's physical activity id as its extra.
 */
package app.home.discover

import android.view.View
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.user.activity.add.AddActivityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppLaunch
import testsupport.MemberAtClub
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class DiscoverTileFragmentTest {

    @get:Rule
    val club = MemberAtClub("fac-riverside")

    @Test
    fun theHomeTabsDiscoverTileOpensTheActivityItNames() {
        val home = AppLaunch.home("discover@club.test")
        val screen = home.window.decorView
        // waitFor keeps re-reading all visible texts until the tile's title shows up, so the
        // containsAll check never runs against a half-loaded home screen.
        val texts = waitFor({ AppLaunch.texts(screen) }) { "Discover yoga" in it }
        assertTrue(texts.containsAll(listOf("New at Riverside", "Discover yoga", "Record your yoga sessions.")))

        screen.findViewById<View>(R.id.picture_info_button).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(AddActivityActivity::class.java.name, opened.component?.className)
        assertEquals("cls-yoga", opened.getStringExtra(AddActivityActivity.EXTRA_PHYSICAL_ACTIVITY_ID))
    }
}
