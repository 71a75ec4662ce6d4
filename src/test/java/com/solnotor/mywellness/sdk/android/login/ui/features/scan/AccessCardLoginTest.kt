/*
 * Drives the access-card path of sign-in from end to end. scanCard opens WelcomeActivity as
 * startStandard does, taps back_label to launch ScanActivity for a result, feeds it a barcode and
 * surname, then hands the scan's result back to the welcome screen. The tests then check the form
 * the server behind the StandIn rule leads to for each card. A card without an account leads to a
 * sign-up form prefilled from the card's member, and a card with an account leads to a login form
 * prefilled with its email.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.scan

import android.accounts.AccountManager
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.login.ui.features.welcome.WelcomeActivity
import com.solnotor.mywellness.sdk.android.ui.scanner.BarcodeFormat
import com.solnotor.mywellness.sdk.android.ui.scanner.TgScannerView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import testsupport.signInOnStandIn
import testsupport.waitFor

/**
 * Access-card login: WelcomeActivity opened as the splash opens it, the card scan opened by its
 * "Create an account" (scanEnabled), against the stand-in card server.
 */
@RunWith(RobolectricTestRunner::class)
class AccessCardLoginTest {

    /**
     * JUnit makes a new test instance, and so a new StandIn rule, for each test.
     */
    @get:Rule val standIn = StandIn()

    /** Scans the card, gives the surname and hands the scan's result back to the welcome screen. */
    private fun scanCard(barcode: String, surname: String): WelcomeActivity {
        // A plain host activity lets startStandard be called the way the splash calls it; the
        // shadow only records the intent it starts.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WelcomeActivity.startStandard(host, null, null)
        // nextStartedActivity also removes that intent from the host's recorded queue.
        val controller = Robolectric.buildActivity(WelcomeActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val welcome = controller.get()
        // "Create an account" opens the card scan
        waitFor { welcome.findViewById<View>(R.id.back_label) != null }
        welcome.findViewById<View>(R.id.back_label).performClick()
        // The started-for-result record is kept so its request code goes back with the result.
        val started = shadowOf(welcome).nextStartedActivityForResult
        assertEquals(ScanActivity::class.java.name, started.intent.component?.className)
        val scan = Robolectric.buildActivity(ScanActivity::class.java, started.intent).setup().get()
        // Calling onBarcodeRead directly skips the camera and passes CODE128 as the format.
        scan.findViewById<TgScannerView>(R.id.scannerView).onBarcodeRead(barcode, BarcodeFormat.CODE128)
        waitFor { scan.findViewById<View>(R.id.text_field) != null }
        scan.findViewById<EditText>(R.id.text_field).setText(surname)
        scan.findViewById<View>(R.id.confirm_scanned_button).performClick()
        // The wait ends only once ScanActivity has called finish, so its result code and data are
        // set.
        waitFor { scan.isFinishing }
        // receiveResult delivers onActivityResult under the request code recorded for that intent.
        shadowOf(welcome).receiveResult(started.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        // Pausing and resuming lets the welcome screen act on the result, as it would on returning
        // from a real activity.
        controller.pause().resume()
        return welcome
    }

    @Test
    fun aCardMemberWithoutAnAccountSignsUpWithTheCardsDetails() {
        // This card's member has no account, so the server's member details should fill the
        // sign-up form.
        val welcome = scanCard("4006381333948", "Ferri")
        waitFor { welcome.findViewById<View>(R.id.signup_continue) != null }
        welcome.findViewById<View>(R.id.signup_continue).performClick()
        waitFor { welcome.findViewById<View>(R.id.signup_edit_first_name) != null }
        // Only the surname was typed, so the first name and email must come from the server's
        // record of the card.
        assertEquals("Marco", welcome.findViewById<EditText>(R.id.signup_edit_first_name).text.toString())
        assertEquals("marco.ferri@example.org", welcome.findViewById<EditText>(R.id.signup_edit_email).text.toString())
    }

    @Test
    fun aCardMemberWithAnAccountSignsInWithItsEmail() {
        // an account on the server; the device keeps none, so the welcome screen shows
        signInOnStandIn("paola.conti@example.org")
        val accounts = AccountManager.get(RuntimeEnvironment.getApplication())
        // getAccounts returns an array, so removing accounts while looping over it is allowed.
        accounts.accounts.forEach { accounts.removeAccountExplicitly(it) }
        val welcome = scanCard("4006381333931", "Conti")
        waitFor { welcome.findViewById<View>(R.id.login_email) != null }
        // The email was never typed: it comes from the server account matched to the card.
        assertEquals("paola.conti@example.org", welcome.findViewById<EditText>(R.id.login_email).text.toString())
    }
}
