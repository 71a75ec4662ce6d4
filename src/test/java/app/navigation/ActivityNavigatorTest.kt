/*
 * Launches the home screen for a member of one club and waits for the Discover circuits tile. It
 * clicks that tile's own info button, builds the activity the click asked for, and checks what
 * that picker lists. The picker must show the class and exercise the tile names but not another
 * exercise from the club's workouts.
 */
package app.navigation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppLaunch
import testsupport.MemberAtClub
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class ActivityNavigatorTest {

    @get:Rule
    val club = MemberAtClub("fac-hillside")

    /**
     * Searches the view tree depth-first for a TextView whose text equals the string exactly.
     * Children are tried in order, the first match wins, and null means no match.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aDiscoverTileNamingSeveralActivitiesOpensThePickerListingThoseOnly() {
        val home = AppLaunch.home("circuits@club.test")
        val screen = home.window.decorView
        waitFor({ AppLaunch.texts(screen) }) { "Discover circuits" in it }
        // the tile's own button
        var tile = find(screen, "Discover circuits")!!
        // findViewById also checks the view itself and its descendants. The walk therefore stops
        // at the nearest ancestor of the label that holds an info button, which is this tile's
        // button rather than a neighbour's.
        while (tile.findViewById<View>(R.id.picture_info_button) == null) tile = tile.parent as View
        tile.findViewById<View>(R.id.picture_info_button).performClick()

        // Robolectric records the started intent instead of launching it, so the picker is built
        // from that intent by hand.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(ActivitiesActivity::class.java.name, opened.component?.className)
        val picker = Robolectric.buildActivity(ActivitiesActivity::class.java, opened).setup().get()
        // the class and the exercise the tile names; no other exercise of the club's workouts
        val texts = waitFor({ AppLaunch.texts(picker.window.decorView) }) { "Circuit Training" in it && "Squat" in it }
        assertTrue("Squat" in texts)
        assertFalse("Seated row" in texts)
    }
}
