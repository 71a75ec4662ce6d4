package app.service

import app.http.BaseHttpClient
import app.resource.ApiErrorResponse
import app.resource.ApiSuccessResponse
import app.support.VersionInfo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer
import start.AppLaunch

/** A staff member's appointment slot reserved and released by the signed-in member, on the stand-in core server. */
@RunWith(RobolectricTestRunner::class)
class ServiceRemoteDataSourceTest {

    private fun source() = ServiceRemoteDataSource(RuntimeEnvironment.getApplication(), VersionInfo)

    @Before fun pointClientAtStandIn() {
        BaseHttpClient.baseUrl = StandInServer.baseUrl()
    }

    @Test
    fun aReservedSlotIsTakenUntilItsHolderReleasesIt() {
        AppLaunch.signUp("slot-holder@club.test")
        assertTrue(source().reserveService("fac-riverside", "svc-pt", "staff-marta", 20261218, 10, 30) is ApiSuccessResponse)

        AppLaunch.signUp("slot-other@club.test")
        val refused = source().reserveService("fac-riverside", "svc-pt", "staff-marta", 20261218, 10, 30)
        assertEquals("The slot is already booked", (refused as ApiErrorResponse).errorMessage)
        assertTrue(source().releaseService("fac-riverside", "svc-pt", "staff-marta", 20261218, 10, 30) is ApiErrorResponse)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
