/*
 * Signs up two users and has both book the same staff slot. While the first user holds it, the
 * second is refused with SlotNotAvailable and cannot unbook it (BookingNotFound). The second user
 * can book it only after the holder unbooks. Each ServiceBookingService is built with its own
 * account and saved token.
 */
package app.remote

import app.account.AccountTokens
import app.http.BaseHttpClient
import com.solnotor.mywellness.sdk.android.core.service.service.input.ServiceBookingInput
import com.solnotor.mywellness.sdk.android.core.service.service.input.ServiceSlotInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
class ServiceBookingServiceTest {

    @get:Rule val standIn = StandIn()

    /** Signs the user up on the stand-in server and keeps the token on a new account, as sign-in does. */
    private fun serviceFor(email: String): ServiceBookingService {
        // The sign-up reply's token field is saved on the account. The app segment of this path is
        // the same test-app id that is set before each test.
        val token = postToStandIn("/Application/test-app/CreateEndUser", """{"email":"$email","password":"Secret2026ab"}""")["token"].asString
        val context = RuntimeEnvironment.getApplication()
        val account = AccountTokens.createAccount(context, email)
        AccountTokens.saveAccessToken(context, account, token)
        return ServiceBookingService(context, BaseHttpClient(), null, "fac-riverside", account)
    }

    /**
     * Booking and unbooking take different input types, so the same slot is built twice with
     * identical fields. Any differing field would make the unbook refer to another slot.
     */
    private fun slot() = ServiceBookingInput().setFacilityId("fac-riverside").setStaffId("staff-marta")
        .setPartitionDate(20261218).setStartHour(10).setStartMinutes(30)

    private fun unbookSlot() = ServiceSlotInput().setFacilityId("fac-riverside").setStaffId("staff-marta")
        .setPartitionDate(20261218).setStartHour(10).setStartMinutes(30)

    @Test
    fun aBookedSlotStaysTakenUntilItsHolderUnbooksIt() {
        val anna = serviceFor("anna@example.org")
        val ben = serviceFor("ben@example.org")

        val booked = anna.book(slot())
        assertTrue(booked.errors.isEmpty())
        assertNotNull(booked.data)

        val refused = ben.book(slot())
        assertNull(refused.data)
        assertEquals("SlotNotAvailable", refused.errors.single().code)
        // only the holder can free the slot
        assertEquals("BookingNotFound", ben.unBook(unbookSlot()).errors.single().code)

        // The holder's unbook succeeds, and that frees the slot for the second user's booking.
        assertTrue(anna.unBook(unbookSlot()).errors.isEmpty())
        assertTrue(ben.book(slot()).errors.isEmpty())
    }

    /** ClubApplication sets the client's app id at each test's start: the stand-in's after. */
    @Before fun pointClientAtStandIn() {
        // These are set on the class rather than an instance, so every BaseHttpClient built
        // afterwards in the test uses them.
        BaseHttpClient.appId = "test-app"
        BaseHttpClient.clientHeader = "android"
    }
}
