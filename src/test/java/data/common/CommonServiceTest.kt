/*
 * Both tests share rate, which blocks on the suspending saveVodRating so the response can be
 * asserted directly. Only the sign-in differs between the two.
 */
package data.common

import app.livedata.util.ApiClientFactory
import app.resource.ApiErrorResponse
import app.resource.ApiSuccessResponse
import com.solnotor.mywellness.sdk.android.apis.client.iot.model.event.PublishEventsResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StandIn
import testsupport.signInOnStandIn

/** A VOD rating sent as an IoT event through CommonService against the stand-in events server. */
@RunWith(RobolectricTestRunner::class)
class CommonServiceTest {

    @get:Rule val standIn = StandIn()

    /**
     * A new service is built per call, so it is created after whatever sign-in the test has
     * already done.
     */
    private fun service() = CommonService(RuntimeEnvironment.getApplication(), "f-1", ApiClientFactory.AppConfig("1.0", 1, false))

    private fun rate() = runBlocking { service().saveVodRating("ch-1", "vod-1", "s-1", "t-1", 4, 5) }

    @Test
    fun ratingReachesTheServerForASignedInUser() {
        signInOnStandIn("rita@example.org")

        val response = rate()
        // The response is used as the assertion message, so a failure shows what came back.
        assertTrue("$response", (response as ApiSuccessResponse<PublishEventsResponse>).body.result)
    }

    @Test
    fun withoutASignedInUserTheRatingComesBackAsAnError() {
        // Without a sign-in the call must return an error response rather than throw.
        assertTrue(rate() is ApiErrorResponse)
    }
}
