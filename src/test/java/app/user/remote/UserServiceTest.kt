package app.user.remote

import app.account.AccountTokens
import app.http.BaseHttpClient
import app.resource.ApiErrorResponse
import app.resource.ApiSuccessResponse
import app.support.VersionInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StandIn
import testsupport.postToStandIn

@RunWith(RobolectricTestRunner::class)
class UserServiceTest {

    @get:Rule val standIn = StandIn()

    /** Signs the user up on the stand-in server and keeps token and user id on the account, as sign-in does. */
    private fun signUp(email: String): android.accounts.Account {
        val reply = postToStandIn("/Application/test-app/CreateEndUser", """{"email":"$email","password":"Secret2026ab","firstName":"Nora"}""")
        val context = RuntimeEnvironment.getApplication()
        val account = AccountTokens.createAccount(context, email)
        AccountTokens.saveAccessToken(context, account, reply["token"].asString)
        AccountTokens.setUserId(context, account, reply["data"].asJsonObject["userId"].asString)
        AccountTokens.setActiveAccount(context, account)
        return account
    }

    /** The application gives the client its configured app id when it starts: here, the stand-in's. */
    @Before fun pointAtStandIn() {
        BaseHttpClient.appId = "test-app"
        BaseHttpClient.clientHeader = "android"
    }

    @Test
    fun theSignedInUsersProfileComesBackUntilTheTokenIsNoLongerValid() {
        val context = RuntimeEnvironment.getApplication()
        val account = signUp("nora@example.org")
        val service = UserService(context, VersionInfo)

        val profile = service.getUserProfile()
        assertTrue(profile.toString(), profile is ApiSuccessResponse)
        val fields = (profile as ApiSuccessResponse).body.profile
        assertEquals("nora@example.org", fields["email"])
        assertEquals("Nora", fields["firstName"])
        assertTrue(service.isLoggedIn() is ApiSuccessResponse)

        // a token the server never issued: the server answers 401 and both calls come back as errors
        AccountTokens.saveAccessToken(context, account, "not-a-token")
        val refused = service.getUserProfile()
        assertTrue(refused is ApiErrorResponse)
        assertTrue((refused as ApiErrorResponse).errorMessage.contains("401"))
        assertTrue(service.isLoggedIn() is ApiErrorResponse)
    }
}
