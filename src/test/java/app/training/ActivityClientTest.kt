/*
 * Checks that ActivityClient.getDetails and PerformedActivityClient.checkDone send the account's
 * saved access token in the request body. A hand-written ApiClient records every body and answers
 * with an empty JSON object, so no request leaves the process.
 */
package app.training

import app.account.AccountTokens
import com.google.gson.JsonParser
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method
import com.solnotor.mywellness.sdk.android.training.service.performedphysicalactivity.input.PerformedActivityInput
import com.solnotor.mywellness.sdk.android.training.service.physicalactivity.input.PhysicalActivityInput
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import xi.ApiClient
import xi.HttpResponse

@RunWith(RobolectricTestRunner::class)
class ActivityClientTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance per test, so each test creates the account and saves its
     * token before any client exists.
     */
    private val account = AccountTokens.createAccount(context, "ada@example.com").also { AccountTokens.saveAccessToken(context, it, "tok-1") }
    private val sent = mutableListOf<String>()

    /** Records each body; the HTTP client turns the body's token into the Authorization header. */
    private val client = object : ApiClient {
        // send ignores retries and passes straight to request, so each call is recorded once.
        override fun send(url: String, body: String, request: Method, clientVersion: String, retries: Int) = request(url, body, request, clientVersion)
        override fun request(url: String, body: String, type: Method, clientVersion: String): HttpResponse {
            sent.add(body)
            return HttpResponse(emptyMap(), "{}")
        }
        // Only the second to fifth parts form the URL; a null part becomes the text null.
        override fun getUrl(url1: String?, url2: String?, url3: String?, url4: String?, url5: String?) = "http://localhost/$url2/$url3/$url4/$url5"
    }

    /**
     * single() fails unless exactly one body was sent, and a body with no token field gives null.
     */
    private fun sentToken() = JsonParser.parseString(sent.single()).asJsonObject["token"]?.asString

    @Test
    fun activityDetailsAreAskedWithTheAccountsToken() {
        ActivityClient(context, client, null, "pa-1", account).getDetails(PhysicalActivityInput())
        assertEquals("tok-1", sentToken())
    }

    @Test
    fun aPerformedActivityIsMarkedDoneWithTheAccountsToken() {
        PerformedActivityClient(context, client, null, "pe-1", account).checkDone(PerformedActivityInput())
        assertEquals("tok-1", sentToken())
    }
}
