/*
 * Checks ApiService's entrance calls against the StandIn helpers. Until the signed-up user joins
 * the facility through UserService, getFacilityAccessCode answers with an error; after joining, it
 * answers with a code that starts with the facility id and a colon. checkQrCodeFacilityAccess
 * allows a gate of the joined facility, and denies another facility's gate with a message that
 * names that facility.
 */
package api

import app.resource.ApiErrorResponse
import app.resource.ApiSuccessResponse
import app.support.VersionInfo
import app.user.remote.UserService
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResultType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppLaunch
import testsupport.StandIn

/** The entrance jobs: a facility's access code for its reader, and a scanned entrance QR code. */
@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {

    @get:Rule val standIn = StandIn()

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun onlyAMemberGetsTheFacilitysAccessCode() {
        AppLaunch.signUp("door@club.test")
        val service = ApiService(context, VersionInfo)
        // The user is signed up but not yet a member, so the call returns an ApiErrorResponse
        // rather than throwing.
        assertTrue(runBlocking { service.getFacilityAccessCode("fac-riverside") } is ApiErrorResponse)

        // Joining through UserService is what turns the same call into a success.
        UserService(context, VersionInfo).joinFacility("fac-riverside", emptyMap())
        val code = runBlocking { service.getFacilityAccessCode("fac-riverside") } as ApiSuccessResponse
        assertTrue(code.body.content!!.startsWith("fac-riverside:"))
    }

    @Test
    fun aScannedEntranceLetsInOnlyMembersOfItsFacility() {
        AppLaunch.signUp("gate@club.test")
        UserService(context, VersionInfo).joinFacility("fac-riverside", emptyMap())
        val service = ApiService(context, VersionInfo)
        // The success body is a pair: first the access outcome, then a detail whose message is
        // read only in the denied case.
        val mine = runBlocking { service.checkQrCodeFacilityAccess("gate-riverside-main", "phone-1", listOf("fac-riverside")) }
        assertEquals(QrCodeAccessCodeResultType.accessAllowed, (mine as ApiSuccessResponse).body.first)

        val other = runBlocking { service.checkQrCodeFacilityAccess("gate-hillside-front", "phone-1", listOf("fac-riverside")) }
        val denied = (other as ApiSuccessResponse).body
        assertEquals(QrCodeAccessCodeResultType.accessDenied, denied.first)
        assertEquals("No membership of Hillside Gym lets you in", denied.second!!.message)
    }
}
