package auth.sso

import android.net.Uri
import app.account.AccountTokens
import app.http.BaseHttpClient
import com.solnotor.mywellness.sdk.android.arch.core.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StandIn
import testsupport.await
import testsupport.postToStandIn

/** A web page opened for a signed-in user gets the user's SSO token, fetched from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SsoTokenViewModelTest {

    /**
     * As a JUnit rule, its setup and teardown wrap each test.
     */
    @get:Rule val standIn = StandIn()

    private val context = RuntimeEnvironment.getApplication()

    @Before fun pointAtStandIn() {
        // "test-app" is the same app id used in the sign-up path below, and it is set before the
        // view model sends any request.
        BaseHttpClient.appId = "test-app"
        BaseHttpClient.clientHeader = "android"
    }

    @Test
    fun theSignedInUsersTokenIsAddedToTheUrl() {
        // signed up and kept on the account, as sign-in does
        val reply = postToStandIn("/Application/test-app/CreateEndUser",
            """{"email":"sso@example.org","password":"Secret2026ab","firstName":"Marta","lastName":"Ricci"}""")
        val userId = reply["data"].asJsonObject["userId"].asString
        // The account gets its token and user id before it is made active, so it is complete by
        // the time the view model reads it.
        val account = AccountTokens.createAccount(context, "sso@example.org")
        AccountTokens.saveAccessToken(context, account, reply["token"].asString)
        AccountTokens.setUserId(context, account, userId)
        AccountTokens.setActiveAccount(context, account)

        val resolved = SsoTokenViewModel().resolveSsoUrl(context, "https://club.example.org/book?lang=it").await()
        // The resource's message is passed as the assertion message, so a failed lookup shows its
        // error.
        assertEquals(resolved.getMessage(), Status.SUCCESS, resolved.status)
        val url = Uri.parse(resolved.data)
        assertEquals("it", url.getQueryParameter("lang"))
        val ssoToken = url.getQueryParameter("ssoAuthToken")!!
        // The SSO token must differ from the session token, so the view model has to fetch a
        // separate one rather than copy the access token.
        assertNotEquals(reply["token"].asString, ssoToken)
        // the page signs in with it as the same user
        val details = postToStandIn("/Core/User/$userId/Details", """{"token":"$ssoToken"}""")
        assertEquals("sso@example.org", details["data"].asJsonObject["email"].asString)
    }
}
