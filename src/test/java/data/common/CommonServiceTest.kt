package data.common

import app.livedata.util.ApiClientFactory
import app.resource.ApiErrorResponse
import app.resource.ApiSuccessResponse
import com.solnotor.mywellness.sdk.android.apis.client.iot.model.event.PublishEventsResponse
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer
import testsupport.signInOnStandIn

/** A VOD rating sent as an IoT event through CommonService against the stand-in events server. */
@RunWith(RobolectricTestRunner::class)
class CommonServiceTest {

    private fun service() = CommonService(RuntimeEnvironment.getApplication(), "f-1", ApiClientFactory.AppConfig("1.0", 1, false))

    private fun rate() = runBlocking { service().saveVodRating("ch-1", "vod-1", "s-1", "t-1", 4, 5) }

    @Test
    fun ratingReachesTheServerForASignedInUser() {
        signInOnStandIn("rita@example.org")

        val response = rate()
        assertTrue("$response", (response as ApiSuccessResponse<PublishEventsResponse>).body.result)
    }

    @Test
    fun withoutASignedInUserTheRatingComesBackAsAnError() {
        assertTrue(rate() is ApiErrorResponse)
    }

    companion object {
        // CommonService takes apiBaseUrl, which points at the configured port
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
