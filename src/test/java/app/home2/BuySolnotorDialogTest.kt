/*
 * Opens the home screen for a Hillside member, taps the trial tile's info button and finds the
 * dialog, which is shown as a child fragment of one of the home's fragments. It checks the form's
 * description and that the country list fills up. A send with an unreachable address must show the
 * club's refusal and keep the dialog open. A send with a valid e-mail must remove the dialog.
 */
package app.home2

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.solnotor.clubcoops.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppLaunch
import testsupport.MemberAtClub
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class BuySolnotorDialogTest {

    @get:Rule
    val club = MemberAtClub("fac-hillside")

    /**
     * Looks one level down, in the child fragment managers of the activity's top fragments, where
     * the test expects the dialog to be added. It returns null before the dialog is shown and
     * after it is dismissed.
     */
    private fun dialogOf(home: FragmentActivity): BuySolnotorDialog? =
        home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<BuySolnotorDialog>().firstOrNull()

    @Test
    fun theTrialTileSendsTheMembersContactsToTheClub() {
        val home = AppLaunch.home("lead@club.test") as FragmentActivity
        val screen = home.window.decorView
        waitFor({ AppLaunch.texts(screen) }) { "Try Hillside for free" in it }
        screen.findViewById<View>(R.id.picture_info_button).performClick()
        // Waits for the dialog's view as well as the dialog itself, because requireView below
        // throws while the view has not been created yet.
        val dialog = waitFor({ dialogOf(home) }) { it?.view != null }!!
        val form = dialog.requireView()
        assertEquals("Leave your contacts and Hillside Gym will call you back.", form.findViewById<TextView>(R.id.buyDescription).text.toString())
        // the countries come from the core service
        val country = form.findViewById<Spinner>(R.id.buyCountry)
        // The count is polled until it is positive, and that first positive value must exceed 100.
        // So the countries have to arrive in one update, not a few at a time.
        assertTrue(waitFor({ country.adapter.count }) { it > 0 } > 100)

        // the club refuses a contact it cannot reach: its message shows and the form stays
        form.findViewById<EditText>(R.id.buyEmail).setText("lead at club")
        form.findViewById<View>(R.id.buySend).performClick()
        val message = form.findViewById<TextView>(R.id.buyMessage)
        assertEquals("An e-mail address or a phone number is required",
            waitFor({ message.text.toString() }) { it.isNotEmpty() })

        form.findViewById<EditText>(R.id.buyEmail).setText("lead@club.test")
        form.findViewById<View>(R.id.buySend).performClick()
        // the club took the form: the dialog closes
        assertEquals(null, waitFor({ dialogOf(home) }) { it == null })
    }
}
