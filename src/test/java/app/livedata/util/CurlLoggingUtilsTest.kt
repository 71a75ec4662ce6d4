/*
 * Uses a minimal ApiClient subclass to check that addCurlInterceptor can be called twice and still
 * logs a single cURL line under the tag "Ok2Curl". It also checks that the client's
 * externalInterceptor still sees the request exactly once. Robolectric's ShadowLog captures the
 * log entries.
 */
package app.livedata.util

import app.livedata.util.CurlLoggingUtils.addCurlInterceptor
import app.network.ApiClient
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import standin.server.StandInServer
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class CurlLoggingUtilsTest {

    @get:Rule val standIn = StandIn()

    private class PlainClient : ApiClient(StandInServer.baseUrl()) {
        // Takes the OkHttpClient behind retrofit's call factory, so the request passes through the
        // same interceptor chain as the client's API calls. The response is closed at once because
        // only the logging is checked.
        fun get(path: String) = (retrofit.callFactory() as OkHttpClient)
            .newCall(Request.Builder().url(retrofit.baseUrl().resolve(path)!!).build()).execute().close()
    }

    @Test
    fun curlIsLoggedOnceAheadOfTheClientsOwnInterceptor() {
        val seen = mutableListOf<String>()
        val client = PlainClient()
        client.externalInterceptor = Interceptor { chain ->
            seen += chain.request().url.encodedPath
            chain.proceed(chain.request())
        }
        // a second call finds the cURL logger already in place
        client.addCurlInterceptor().addCurlInterceptor()
        client.get("/curl-check")

        val curls = ShadowLog.getLogsForTag("Ok2Curl")
        // Exactly one entry shows that the second addCurlInterceptor call added no second logger.
        assertEquals(1, curls.size)
        assertTrue(curls[0].msg, curls[0].msg.startsWith("curl") && curls[0].msg.contains("/curl-check"))
        // The external interceptor saw the path once, so adding the cURL logger neither replaced
        // nor doubled it.
        assertEquals(listOf("/curl-check"), seen)
    }
}
