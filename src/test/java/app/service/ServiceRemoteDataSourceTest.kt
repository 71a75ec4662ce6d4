/*
 * Reserves a staff slot as one signed-up member, then checks that a second member is refused with
 * the server's message and cannot release it. source() builds a new data source on every call, so
 * each call runs after the latest sign-up.
 */
package app.service

import app.resource.ApiErrorResponse
import app.resource.ApiSuccessResponse
import app.support.VersionInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppLaunch
import testsupport.StandIn

/** A staff member's appointment slot reserved and released by the signed-in member, on the stand-in core server. */
@RunWith(RobolectricTestRunner::class)
class ServiceRemoteDataSourceTest {

    @get:Rule val standIn = StandIn()

    private fun source() = ServiceRemoteDataSource(RuntimeEnvironment.getApplication(), VersionInfo)

    @Test
    fun aReservedSlotIsTakenUntilItsHolderReleasesIt() {
        AppLaunch.signUp("slot-holder@club.test")
        // The arguments are facility, service, staff, day number, then hour 10 and minute 30; the
        // two calls below use the same values.
        assertTrue(source().reserveService("fac-riverside", "svc-pt", "staff-marta", 20261218, 10, 30) is ApiSuccessResponse)

        AppLaunch.signUp("slot-other@club.test")
        val refused = source().reserveService("fac-riverside", "svc-pt", "staff-marta", 20261218, 10, 30)
        assertEquals("The slot is already booked", (refused as ApiErrorResponse).errorMessage)
        // Only the holder may release the slot, so the second member's release is an error.
        assertTrue(source().releaseService("fac-riverside", "svc-pt", "staff-marta", 20261218, 10, 30) is ApiErrorResponse)
    }
}
