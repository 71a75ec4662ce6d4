/*
 * Shows ShareActivityDialog in a Robolectric FragmentActivity and checks the card's title, moves
 * and formatted duration. It then taps share and inspects the chooser that starts. The shared
 * intent must be an ACTION_SEND that streams a PNG through the app's FileProvider authority.
 */
package app.media

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.solnotor.clubcoops.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Sharing an activity card: the sheet's pager of cards, rendered to a PNG and handed to the share chooser. */
@RunWith(RobolectricTestRunner::class)
class ShareActivityDialogTest {

    /** FileProvider keeps each authority's roots in a static cache that outlives a test's files directory. */
    @Before @After fun forgetFileProviderRoots() {
        // Reads the private static field with null as the receiver and clears it. If the field
        // were renamed, getDeclaredField would throw NoSuchFieldException and every test would
        // fail in setup.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
    }

    @Test
    fun theShownCardIsSharedAsAPictureThroughTheChooser() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Of these arguments the test checks the title Spinning, the 320 moves and the duration of
        // 90.0 minutes.
        val dialog = ShareActivityDialog.newInstance("act-1", "", "Spinning", 320, 450, 90.0)
        dialog.show(activity.supportFragmentManager, "share")
        // show commits the fragment asynchronously. Idling the main looper lets the dialog create
        // its view before requireView is called.
        ShadowLooper.idleMainLooper()

        val sheet = dialog.requireView()
        assertEquals("Spinning", sheet.findViewById<TextView>(R.id.txtPageTitle).text.toString())
        assertEquals("320", sheet.findViewById<TextView>(R.id.txtCardMoves).text.toString())
        // 90 minutes: whole hours, then minutes
        assertEquals("01:30", sheet.findViewById<TextView>(R.id.txtCardDuration).text.toString())
        // No looper idling follows the click, so the picture and the chooser start are expected
        // within the click itself.
        sheet.findViewById<android.view.View>(R.id.btnShare).performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val picture = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream is a content uri under the app's FileProvider authority, not a file path.
        assertEquals("com.solnotor.clubcoops.fileprovider", picture.authority)
        assertTrue(picture.path!!.endsWith(".png"))
    }
}
