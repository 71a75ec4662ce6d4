/*
 * Signs a user in on the StandIn rule's server and calls
 * TrainingsService.joinFacilityByEquipmentQrCode inside runBlocking. A known code must answer Ok
 * with the equipment's facility and code, and the server must then list that facility for the
 * user. An unknown code still comes back as a successful response, whose type is NotFound.
 */
package app.training3

import app.resource.ApiSuccessResponse
import app.support.VersionInfo
import com.solnotor.mywellness.sdk.android.apis.client.training.model.QrCodeResultType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer
import testsupport.StandIn
import testsupport.signInOnStandIn

/** The QR code on a piece of gym equipment, read through the trainings service: it names the equipment's facility, which the user joins. */
@RunWith(RobolectricTestRunner::class)
class TrainingsServiceTest {

    @get:Rule val standIn = StandIn()

    @Test
    fun anEquipmentCodeNamesItsFacilityAndJoinsTheUserToIt() = runBlocking {
        signInOnStandIn("qr@example.org")
        val service = TrainingsService(RuntimeEnvironment.getApplication(), VersionInfo)
        val found = service.joinFacilityByEquipmentQrCode("QR-HIL-2210")
        // The response itself is the assertion message, so a failure shows what came back.
        assertTrue(found.toString(), found is ApiSuccessResponse)
        val qr = (found as ApiSuccessResponse).body.data!!
        assertEquals(QrCodeResultType.Ok, qr.type)
        assertEquals("fac-hillside", qr.facilityId)
        assertEquals(2210, qr.equipmentCode)
        assertTrue("fac-hillside" in StandInServer.store().userByEmail("qr@example.org").facilityIds)

        val unknown = service.joinFacilityByEquipmentQrCode("QR-NOWHERE") as ApiSuccessResponse
        assertEquals(QrCodeResultType.NotFound, unknown.body.data!!.type)
    }
}
