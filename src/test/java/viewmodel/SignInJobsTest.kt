/*
 * Exercises SignupViewModel and MergeAccountActivity against the StandIn server. Each test signs
 * up fresh accounts, then checks sign-in, refusals, password recovery or the merge of two accounts
 * of one person. The view model's calls return LiveData of Resource. The private await observes
 * one of them until it leaves LOADING, pumping the main looper, and then removes its observer. The
 * StandIn rule empties the user database after each test.
 */
package viewmodel

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.account.AccountTokens
import app.resource.Resource
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository.ForgotPasswordResult
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository.LoginResult
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository.SocialSignUpResult
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import testsupport.StandIn
import testsupport.waitFor
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.login.ui.features.mergeaccount.MergeAccountActivity
import java.time.Duration
import java.util.Date

/** Sign-up, sign-in, password recovery (SignupViewModel) and the account merge screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    @get:Rule val standIn = StandIn()

    private val context = RuntimeEnvironment.getApplication()

    /** Runs the main looper until the call has answered (anything but LOADING). */
    private fun <T> LiveData<Resource<T>>.await(): Resource<T> {
        var last: Resource<T>? = null
        val observer = Observer<Resource<T>> { last = it }
        observeForever(observer)
        val end = System.currentTimeMillis() + 10_000
        while ((last == null || last!!.status == Status.LOADING) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The observer is removed so it does not stay attached to a live data that a later await
        // may observe again.
        removeObserver(observer)
        // If nothing arrives within ten seconds, last is still null and this throws instead of
        // returning an unfinished result.
        return last!!
    }

    /**
     * Every user gets the same password, last name and birth date; only the address and first name
     * vary. The merge test gives two addresses the same first name.
     */
    private fun user(email: String, firstName: String = "Anna") = UserModel().apply {
        this.email = email
        password = "Riverside2026"
        this.firstName = firstName
        lastName = "Rossi"
        dateOfBirth = Date(631152000000L)
    }

    /**
     * Signs up through a new view model, observed as WelcomeActivity observes it; a created account
     * then signs in at once.
     */
    private fun signUp(model: UserModel): Resource<LoginResult> {
        val viewModel = SignupViewModel()
        // Both results get an observer before sign-up starts, as WelcomeActivity gives them.
        viewModel.signUpResult().observeForever {}
        viewModel.signInResult().observeForever {}
        val created = viewModel.signUp(context, model).await()
        // The message carries the whole resource, so a failed sign-up shows its status and error.
        assertTrue(created.toString(), created.data is SocialSignUpResult.SocialSignUpSuccess)
        // Sign-in is not called here: signInResult answers on its own after a successful creation.
        return viewModel.signInResult().await()
    }

    @Test
    fun signUpThenSignInWithTheSameCredentials() {
        // The signUp helper makes its own view model, so this one is used only for the explicit
        // sign-in and the e-mail check.
        val viewModel = SignupViewModel()
        val afterSignUp = signUp(user("carla@example.org")).data as LoginResult.LoginSuccess
        assertTrue(afterSignUp.afterSignup)
        val account = AccountTokens.getLoggedAccount(context)!!
        assertEquals("carla@example.org", account.name)
        assertNotNull(AccountTokens.getAccessToken(context, account))

        val signIn = viewModel.signIn(context, "carla@example.org", "Riverside2026").await()
        assertEquals(Status.SUCCESS, signIn.status)
        // afterSignup tells the automatic sign-in after creation apart from a later explicit
        // sign-in.
        assertFalse((signIn.data as LoginResult.LoginSuccess).afterSignup)
        assertEquals(true, viewModel.checkEmailExists(context, "carla@example.org").await().data)
    }

    @Test
    fun wrongPasswordAndUnknownAddressAreRefused() {
        val viewModel = SignupViewModel()
        signUp(user("dario@example.org"))

        val wrong = viewModel.signIn(context, "dario@example.org", "not-the-password").await()
        assertEquals(Status.ERROR, wrong.status)
        assertTrue(wrong.data is LoginResult.LoginFailure)
        assertEquals("Wrong e-mail address or password", wrong.getMessage())

        // an empty address finds no account: the failure keeps the server's error
        val empty = viewModel.signIn(context, "", "").await().data as LoginResult.LoginFailureWithDetails
        assertEquals("AccountNotFound", empty.error.code)
    }

    @Test
    fun passwordRecoveryIsSentOnlyForAKnownAddress() {
        val viewModel = SignupViewModel()
        signUp(user("elena@example.org"))

        // Recovery is asked for an address that was signed up and for one that never was, and only
        // the first is sent.
        assertEquals(ForgotPasswordResult.ForgotPasswordSent, viewModel.recoverPassword(context, "elena@example.org").await().data)
        val unknown = viewModel.recoverPassword(context, "nobody@example.org").await()
        assertEquals(Status.ERROR, unknown.status)
        assertEquals("No account with this e-mail address", unknown.getMessage())
    }

    @Test
    fun theOtherAccountOfTheSamePersonIsMergedOnTheMergeScreen() {
        signUp(user("bianca.old@example.org", "Bianca"))
        val signedIn = signUp(user("bianca.new@example.org", "Bianca")).data as LoginResult.LoginSuccess
        // The second sign-up with the same name and details is flagged as needing a merge with the
        // first account.
        assertTrue(signedIn.needMergeAccount)
        val account = AccountTokens.getLoggedAccount(context)!!
        // Asks the server's store which users the new account can merge with. single fails unless
        // there is exactly one, the first Bianca account.
        val oldUserId = StandInServer.store().mergeableWith(StandInServer.store().user(AccountTokens.getUserId(context, account))).single().id

        // one card per mergeable account; "it's me" on the card, then confirm
        val activity = Robolectric.buildActivity(MergeAccountActivity::class.java).setup().get()
        // The cards load asynchronously, so the positive button exists only once a card is shown.
        waitFor { activity.findViewById<View>(R.id.card_positive) != null }
        activity.findViewById<View>(R.id.card_positive).performClick()
        // Advances the main looper by 500 ms so that delayed work started by the card's click runs
        // before confirming.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.findViewById<View>(R.id.confirm_button).performClick()
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // After the merge the older account no longer exists on the server.
        assertNull(StandInServer.store().user(oldUserId))
    }
}
