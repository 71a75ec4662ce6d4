package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.accounts.AccountManager
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.http.BaseHttpClient
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer
import viewmodel.SignupViewModel
import java.util.Date

/** The sign-in screens as the splash opens them (WelcomeActivity.startStandard), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before fun pointAtServer() {
        BaseHttpClient.baseUrl = StandInServer.baseUrl()
    }

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    /** An account made on the server; the device keeps no account of it, so the welcome screen shows. */
    private fun registered(email: String) {
        val model = UserModel().apply {
            this.email = email
            password = "Riverside2026"
            firstName = "Gino"
            lastName = "Neri"
            dateOfBirth = Date(631152000000L)
        }
        val viewModel = SignupViewModel()
        viewModel.signUpResult().observeForever {}
        viewModel.signInResult().observeForever {}
        var signedIn = false
        viewModel.signUp(context, model).observeForever { if (it.status == Status.SUCCESS) signedIn = true }
        until { signedIn && viewModel.signInResult().value?.status == Status.SUCCESS }
        val manager = AccountManager.get(context)
        manager.accounts.forEach { manager.removeAccountExplicitly(it) }
    }

    /** Opens the sign-in flow the way the splash does and returns the welcome screen. */
    private fun welcome(): WelcomeActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WelcomeActivity.startStandard(host, null, null)
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        until { activity.findViewById<View>(R.id.sign_up_button) != null }
        return activity
    }

    private fun WelcomeActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun WelcomeActivity.click(id: Int) {
        until { findViewById<View>(id) != null }
        findViewById<View>(id).performClick()
    }

    private fun WelcomeActivity.logIn(email: String, password: String) {
        click(R.id.sign_up_button)
        until { findViewById<View>(R.id.login_email) != null }
        type(R.id.login_email, email)
        type(R.id.login_password, password)
        click(R.id.login_button)
    }

    @Test
    fun signInWithEmailAndPasswordFinishesTheFlow() {
        registered("gino@example.org")
        val activity = welcome()
        activity.logIn("gino@example.org", "Riverside2026")
        activity.click(R.id.signed_in_continue)
        until { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun emptyFieldsAndAWrongPasswordAreAnswered() {
        registered("ilaria@example.org")
        val activity = welcome()
        activity.logIn("", "")
        assertEquals(activity.getString(R.string.errorEmptyFields), activity.findViewById<TextView>(R.id.login_error).text.toString())

        activity.type(R.id.login_email, "ilaria@example.org")
        activity.type(R.id.login_password, "not-the-password")
        activity.click(R.id.login_button)
        until { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(activity.getString(R.string.loginErrorMessage), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun theSignUpFormCreatesTheAccount() {
        val activity = welcome()
        activity.click(R.id.back_label)
        until { activity.findViewById<View>(R.id.signup_first_name) != null }
        activity.type(R.id.signup_first_name, "Luca")
        activity.type(R.id.signup_last_name, "Galli")
        activity.type(R.id.signup_email, "luca@example.org")
        activity.type(R.id.signup_password, "Riverside2026")
        activity.click(R.id.signup_continue)

        // height, unit system and weight; the button is enabled once the fields are filled
        until { activity.findViewById<View>(R.id.eighthEditText) != null }
        activity.type(R.id.eighthEditText, "72.0 kg")
        assertTrue(activity.findViewById<View>(R.id.firstButton).isEnabled)
        activity.click(R.id.firstButton)

        until { activity.findViewById<View>(R.id.privacy_accept) != null }
        activity.findViewById<CheckBox>(R.id.privacy_accept).isChecked = true
        activity.click(R.id.privacy_confirm)
        activity.click(R.id.continue_button)
        until { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val user = StandInServer.store().userByEmail("luca@example.org")
        assertNotNull(user)
        assertEquals("Galli", user.lastName)
    }

    @Test
    fun passwordRecoveryIsSentForTheAddressTyped() {
        registered("marta@example.org")
        val activity = welcome()
        activity.click(R.id.sign_up_button)
        until { activity.findViewById<View>(R.id.login_email) != null }
        activity.type(R.id.login_email, "marta@example.org")
        activity.click(R.id.login_forgot_password)
        until { activity.findViewById<View>(R.id.recover_input) != null }
        assertEquals("marta@example.org", activity.findViewById<EditText>(R.id.recover_input).text.toString())
        activity.click(R.id.recover_button)
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val title = dialog.findViewById<TextView>(dialog.context.resources.getIdentifier("alertTitle", "id", context.packageName))
        assertEquals(activity.getString(R.string.recover_password_dialog_title), title.text.toString())
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start(0)

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
