/*
 * Runs WelcomeActivity's sign-in and sign-up screens in Robolectric against the server behind the
 * StandIn rule. The tests tap views by id and use waitFor wherever a screen or answer arrives
 * asynchronously. registered creates a server account through SignupViewModel and then clears the
 * device's accounts. welcome opens the flow as startStandard does and keeps the controller in
 * screen, for tests that pause, resume or recreate. The click, type, logIn, pickFromList and
 * completeSignUp helpers replay form steps, and the tests check result codes, dialogs, started
 * intents and the users held in StandInServer's store.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.account.AccountTokens
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.JsonPrimitive
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.squareup.picasso.Picasso
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.ui.features.mergeaccount.MergeAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer
import testsupport.StandIn
import testsupport.await
import testsupport.waitFor
import viewmodel.SignupViewModel
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.util.Base64
import java.util.Date
import java.util.Locale

/** The sign-in screens as the splash opens them (WelcomeActivity.startStandard), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    @get:Rule val standIn = StandIn()

    /**
     * This is the Robolectric application, used for AccountManager, resources and the view model
     * calls.
     */
    private val context = RuntimeEnvironment.getApplication()

    /** An account made on the server; the device keeps no account of it, so the welcome screen shows. */
    private fun registered(email: String, firstName: String = email.substringBefore("@")) {
        // The fixed password here is the one that logIn and the tests type later.
        val model = UserModel().apply {
            this.email = email
            password = "Riverside2026"
            // a name of its own: accounts of one name and birth date count as the same person's (merge)
            this.firstName = firstName
            lastName = "Neri"
            // Every registered account gets this same birth date, so whether two accounts count as
            // one person depends on firstName alone.
            dateOfBirth = Date(631152000000L)
        }
        val viewModel = SignupViewModel()
        // observeForever with empty observers keeps both LiveData active for the whole wait.
        viewModel.signUpResult().observeForever {}
        viewModel.signInResult().observeForever {}
        var signedIn = false
        // The wait below needs both signUp success and a successful signInResult, so the accounts
        // are cleared only after the sign-in that follows sign-up has ended.
        viewModel.signUp(context, model).observeForever { if (it.status == Status.SUCCESS) signedIn = true }
        waitFor { signedIn && viewModel.signInResult().value?.status == Status.SUCCESS }
        val manager = AccountManager.get(context)
        // getAccounts returns an array, so removing accounts while iterating it is allowed.
        manager.accounts.forEach { manager.removeAccountExplicitly(it) }
    }

    /**
     * This is set by welcome() and by the recreation test; lateinit throws if it is read before
     * either has run.
     */
    private lateinit var screen: ActivityController<WelcomeActivity>

    /** Opens the sign-in flow the way the splash does and returns the welcome screen. */
    private fun welcome(): WelcomeActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WelcomeActivity.startStandard(host, null, null)
        // nextStartedActivity takes the WelcomeActivity intent that startStandard recorded on the
        // host, and setup runs create, start and resume.
        screen = Robolectric.buildActivity(WelcomeActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val activity = screen.get()
        // sign_up_button appears only once the first screen has loaded.
        waitFor { activity.findViewById<View>(R.id.sign_up_button) != null }
        return activity
    }

    /**
     * Only the text is set, with no focus or key events, so only text watchers react.
     */
    private fun WelcomeActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun WelcomeActivity.click(id: Int) {
        // Screens are swapped in after each step, so the helper waits for the view before
        // clicking; performClick runs the listener on the test thread.
        waitFor { findViewById<View>(id) != null }
        findViewById<View>(id).performClick()
    }

    private fun WelcomeActivity.logIn(email: String, password: String) {
        // Tapping sign_up_button is what opens the login form, as the wait for login_email shows.
        click(R.id.sign_up_button)
        waitFor { findViewById<View>(R.id.login_email) != null }
        type(R.id.login_email, email)
        type(R.id.login_password, password)
        click(R.id.login_button)
    }

    @Test
    fun signInWithEmailAndPasswordFinishesTheFlow() {
        // The account exists only on the server, so the password typed below must match the one
        // registered sets.
        registered("gino@example.org")
        val activity = welcome()
        activity.logIn("gino@example.org", "Riverside2026")
        // signed_in_continue appears after a successful login, and the flow finishes only once it
        // is tapped.
        activity.click(R.id.signed_in_continue)
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun signingInToAnotherAccountOfTheSamePersonOpensTheMergeScreen() {
        // The same firstName plus the shared birth date make these two accounts one person, which
        // is what leads to the merge screen.
        registered("anna@example.org", "Anna")
        registered("anna.work@example.org", "Anna")
        val activity = welcome()
        // the splash's own start of this screen is recorded too: only what follows counts
        while (shadowOf(activity).nextStartedActivityForResult != null) Unit
        activity.logIn("anna.work@example.org", "Riverside2026")
        activity.click(R.id.signed_in_continue)
        // peek looks at the entry without removing it, so the next line can still take it.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val merge = shadowOf(activity).nextStartedActivityForResult
        assertEquals(114, merge.requestCode)
        assertEquals(MergeAccountActivity::class.java.name, merge.intent.component?.className)
    }

    @Test
    fun emptyFieldsAndAWrongPasswordAreAnswered() {
        registered("ilaria@example.org")
        val activity = welcome()
        // Empty fields are caught on the device before any call, so the error text is checked at
        // once, with no waitFor.
        activity.logIn("", "")
        assertEquals(activity.getString(R.string.errorEmptyFields), activity.findViewById<TextView>(R.id.login_error).text.toString())

        activity.type(R.id.login_email, "ilaria@example.org")
        activity.type(R.id.login_password, "not-the-password")
        // A wrong password does reach the server, so its answer arrives later as an alert dialog.
        activity.click(R.id.login_button)
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(activity.getString(R.string.loginErrorMessage), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // The screen stays open after a failed login.
        assertTrue(!activity.isFinishing)
    }

    /** Picks the item at this position of the list dialog shown last (gender, picture source). */
    private fun pickFromList(position: Int) {
        // The wait matches only an AppCompat AlertDialog, so a MaterialDialog shown last keeps it
        // waiting.
        waitFor { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        val list = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        // performItemClick with a null view still calls the list's item click listener with this
        // position.
        list.performItemClick(null, position, position.toLong())
    }

    @Test
    fun theSignUpFormWithBirthDateGenderAndPhotoCreatesTheAccount() {
        // setSingletonInstance throws if a Picasso singleton already exists, for example one set
        // by an earlier test, so the failure is swallowed.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(context).build()) }
        val activity = welcome()
        activity.click(R.id.back_label)
        // "Create an account" opens the access-card scan; with no card it answers 1003 and the form follows
        val scan = shadowOf(activity).nextStartedActivityForResult
        // receiveResult delivers that result code with no data, under the scan's request code.
        shadowOf(activity).receiveResult(scan.intent, 1003, null)
        // Pausing and resuming lets the screen act on the scan's answer before the form is opened.
        screen.pause().resume()
        activity.click(R.id.signup_continue)
        waitFor { activity.findViewById<View>(R.id.signup_edit_first_name) != null }
        activity.type(R.id.signup_edit_first_name, "Luca")
        activity.type(R.id.signup_edit_last_name, "Galli")
        activity.type(R.id.signup_edit_email, "luca@example.org")

        // the photo: "choose", then the gallery, which answers with a picture
        activity.click(R.id.signup_image_profile)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        pickFromList(1)
        // Three known bytes let the stored picture be checked exactly, as their Base64 form below.
        val picture = File.createTempFile("profile", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
        // The picker's intent is answered with a file Uri, which the app reads for the picture
        // bytes.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(picture)))
        completeSignUp(activity)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // StandInServer.store() holds the server's records, so these checks read what sign-up
        // actually sent.
        val user = StandInServer.store().userByEmail("luca@example.org")
        assertEquals("Galli", user.lastName)
        // F follows from the first gender item picked in completeSignUp.
        assertEquals("F", user.gender)
        assertEquals(175.0, user.height!!, 0.0)
        assertEquals(70.0, user.weight!!, 0.0)
        // the day the picker opened on (16 years ago), as the app reads the date back
        assertEquals(LocalDate.now().minusYears(16), DateDeserializer().deserialize(JsonPrimitive(user.birthDate), Date::class.java, null)
            ?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate())
        assertEquals(Base64.getEncoder().encodeToString(byteArrayOf(1, 2, 3)), user.pictureContent)
        // The country is taken from the device's default locale, not typed into the form.
        assertEquals(Locale.getDefault().country, user.isoCountryCode)
    }

    /**
     * The rest of the sign-up form as a member fills it (password, birth date, gender), then the unit system,
     * height and weight, the privacy policy, and the screen closes.
     */
    private fun completeSignUp(activity: WelcomeActivity) {
        activity.type(R.id.signup_edit_password, "Riverside2026")
        activity.click(R.id.signup_edit_birth_date)
        // The birth-date picker is confirmed on the date it opened on, which the test above
        // checks.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.clearDialogDone) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.clearDialogDone).performClick()
        activity.click(R.id.signup_edit_gender)
        pickFromList(0)
        // signup_button_next is enabled only once the form accepts its fields, so the wait also
        // shows the form passed.
        waitFor { activity.findViewById<View>(R.id.signup_button_next).isEnabled }
        activity.click(R.id.signup_button_next)

        // unit system (metric), then height and weight, each confirmed on its picker as it opens
        // (175 cm, 70.0 kg); the button is enabled once the fields are filled
        val genderDialog = ShadowDialog.getLatestDialog()
        activity.click(R.id.fifthEditText)
        // The comparison is by identity, because waiting for just any dialog would match the
        // gender dialog at once.
        waitFor { ShadowDialog.getLatestDialog() !== genderDialog }
        pickFromList(0)
        // Each picker is confirmed on the value it opened with, with nothing changed.
        for (field in intArrayOf(R.id.fourthEditText, R.id.eighthEditText)) {
            activity.click(field)
            waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirmButton) != null }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmButton).performClick()
        }
        assertTrue(activity.findViewById<View>(R.id.firstButton).isEnabled)
        activity.click(R.id.firstButton)

        waitFor { activity.findViewById<View>(R.id.privacy_accept) != null }
        // The checkbox is checked directly, before privacy_confirm is tapped.
        activity.findViewById<CheckBox>(R.id.privacy_accept).isChecked = true
        activity.click(R.id.privacy_confirm)
        // continue_button ends the flow, and finishing is asynchronous, hence the wait.
        activity.click(R.id.continue_button)
        waitFor { activity.isFinishing }
    }

    @Test
    fun passwordRecoveryIsSentForTheAddressTyped() {
        // The address is registered, so the recovery request succeeds.
        registered("marta@example.org")
        val activity = welcome()
        activity.click(R.id.sign_up_button)
        waitFor { activity.findViewById<View>(R.id.login_email) != null }
        activity.type(R.id.login_email, "marta@example.org")
        // The typed email carries over into recover_input, as the next check shows.
        activity.click(R.id.login_forgot_password)
        waitFor { activity.findViewById<View>(R.id.recover_input) != null }
        assertEquals("marta@example.org", activity.findViewById<EditText>(R.id.recover_input).text.toString())
        activity.click(R.id.recover_button)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // alertTitle is looked up by name in the app's package, where the AppCompat alert layout's
        // title id is merged.
        val title = dialog.findViewById<TextView>(dialog.context.resources.getIdentifier("alertTitle", "id", context.packageName))
        assertEquals(activity.getString(R.string.recover_password_dialog_title), title.text.toString())
        // once, when the call has finished: none while it runs
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // getShownDialogs lists every dialog shown in the test, so any extra dialog, early or
        // late, fails this check.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun passwordRecoveryForAnUnknownAddressShowsTheError() {
        // No account is registered for the address typed below, so the server answers with its
        // error.
        val activity = welcome()
        activity.click(R.id.sign_up_button)
        waitFor { activity.findViewById<View>(R.id.login_email) != null }
        activity.type(R.id.login_email, "nobody@example.org")
        activity.click(R.id.login_forgot_password)
        activity.click(R.id.recover_button)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val title = dialog.findViewById<TextView>(dialog.context.resources.getIdentifier("alertTitle", "id", context.packageName))
        assertEquals(activity.getString(R.string.errorTitle), title.text.toString())
        // The message is compared with literal text, so the screen shows the server's wording
        // rather than a string resource.
        assertEquals("No account with this e-mail address", dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun theWelcomeBackScreenOfAStoredAccountOutlivesARecreation() {
        // An account stored on the device under the app's package as its type makes the flow open
        // on the welcome-back screen.
        AccountManager.get(context).addAccountExplicitly(Account("rosa@example.org", context.packageName), null, null)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WelcomeActivity.startStandard(host, null, null)
        screen = Robolectric.buildActivity(WelcomeActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        waitFor { screen.get().findViewById<View>(R.id.welcome_text) != null }
        // recreate destroys and rebuilds the activity as a configuration change does; the rebuilt
        // activity must show the welcome-back text again.
        screen.recreate()
        waitFor { screen.get().findViewById<View>(R.id.welcome_text) != null }
        assertEquals(context.getString(R.string.welcomeBackMessage), screen.get().findViewById<TextView>(R.id.welcome_text).text.toString())
    }

    @Test
    fun googleSignInOfALinkedAccountFinishesTheFlow() {
        registered("giulia@example.org")
        // Setting googleId on the server's user links that Google account to it, so sign-in finds
        // an existing user.
        StandInServer.store().userByEmail("giulia@example.org").googleId = "g-giulia"
        val activity = welcome()
        activity.click(R.id.sign_up_button)
        // login_google_button starts the Google sign-in for a result.
        activity.click(R.id.login_google_button)

        // Google's sign-in screen (there are no Play services here) answers with the account chosen
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals(9001, signIn.requestCode)
        // The expiry is given in seconds: the current time divided by 1000, plus 3600, so one hour
        // from now.
        val google = GoogleSignInAccount.zaa("g-giulia", "google-id-token", "giulia@example.org", null, "Giulia", "Neri",
            null, System.currentTimeMillis() / 1000 + 3600, "g-giulia", emptySet<com.google.android.gms.common.api.Scope>())
        // The account is sent back in the googleSignInAccount extra, which the screen reads.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", google))
        activity.click(R.id.signed_in_continue)
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // AccountTokens reports the device's signed-in account, which now matches the linked user.
        assertEquals("giulia@example.org", AccountTokens.getLoggedAccount(context)?.name)
    }

    @Test
    fun googleSignInOfANewAccountFillsTheSignUpFormLinksTheAccountAndSignsInNextTime() {
        val activity = welcome()
        activity.click(R.id.sign_up_button)
        activity.click(R.id.login_google_button)
        // No server user carries this Google id, so the flow moves to sign-up with Google's names
        // and email filled in.
        val google = GoogleSignInAccount.zaa("g-nora", "google-id-token", "nora@example.org", null, "Nora", "Riva",
            null, System.currentTimeMillis() / 1000 + 3600, "g-nora", emptySet<com.google.android.gms.common.api.Scope>())
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", google))
        activity.click(R.id.signup_continue)
        waitFor { activity.findViewById<View>(R.id.signup_edit_first_name) != null }
        assertEquals("Nora", activity.findViewById<EditText>(R.id.signup_edit_first_name).text.toString())
        assertEquals("nora@example.org", activity.findViewById<EditText>(R.id.signup_edit_email).text.toString())
        // completeSignUp fills in what Google did not supply.
        completeSignUp(activity)

        // The new server user carries the Google id, so the account is linked.
        assertEquals("g-nora", StandInServer.store().userByEmail("nora@example.org").googleId)
        // A fresh SignupViewModel signs in with the same Google account; the cast below throws
        // unless the outcome is a LoginSuccess.
        val next = SignupViewModel().signInWithGoogle(context, google).await()
        assertEquals("nora@example.org", (next.data as LoginRepository.LoginResult.LoginSuccess).email)
    }
}
