/*
 * Checks the Bradelin banner, built with a title, action text, duration and action callback, then
 * shown over an activity. Tapping the action passes the banner to the callback and hides it. An
 * untouched banner hides by itself once its duration has passed on the main looper's clock. A
 * subtitle that was never set is hidden.
 */
package app.extensions

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.shared.bradelin.Bradelin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A banner with an action, shown over a screen. */
@RunWith(RobolectricTestRunner::class)
class BradelinUtilsTest {

    @Test
    fun theActionReportsTheBannerAndClosesItAndAnUntouchedBannerHidesAfterItsDuration() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Collects every banner that the action callback receives.
        val acted = mutableListOf<Bradelin>()
        val banner = Bradelin.Builder(activity).setTitle("Class booked").setActionText("Undo").setDuration(2500L)
            .setOnAction { acted.add(it) }.show()
        assertTrue(banner.isShown)
        assertEquals("Class booked", banner.view.findViewById<TextView>(R.id.bradelinTitle).text.toString())
        // No subtitle was set, so its view is GONE.
        assertEquals(View.GONE, banner.view.findViewById<View>(R.id.bradelinSubtitle).visibility)

        banner.view.findViewById<View>(R.id.bradelinAction).performClick()
        // The callback receives the same banner that show() returned, exactly once.
        assertEquals(listOf(banner), acted)
        assertFalse(banner.isShown)

        val untouched = Bradelin.Builder(activity).setTitle("Reminder on").setDuration(2500L).show()
        // 2400 ms is still short of the 2500 ms duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400))
        assertTrue(untouched.isShown)
        // 200 ms more brings the clock to 2600 ms, past the duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertFalse(untouched.isShown)
    }
}
