package app.calendar

import com.solnotor.mywellness.sdk.android.apis.client.core.model.BookInput
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventInput
import com.solnotor.mywellness.sdk.android.apis.client.core.model.UnbookInput
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import standin.server.StandInServer
import testsupport.postToStandIn
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters

/** A facility's classes of a day, booking and unbooking one, through the app's CalendarApiClient against the stand-in server. */
class CalendarApiClientTest {

    /** Signs a new user up on the stand-in server: the client carries the token, the user's id is returned. */
    private fun signIn(client: CalendarApiClient, email: String): String {
        // The reply holds the token at the top level and the user id under data.
        val reply = postToStandIn("/Application/test-app/CreateEndUser", """{"email":"$email","password":"Secret2026ab"}""")
        client.setAuthorization(reply["token"].asString)
        return reply["data"].asJsonObject["userId"].asString
    }

    // a Monday to come: Spinning (18:00) runs at fac-riverside, Morning Yoga doesn't
    private val monday = LocalDate.now().plusDays(1).with(TemporalAdjusters.next(DayOfWeek.MONDAY))
    /**
     * The Monday is counted from tomorrow to the following Monday, so it is 2 to 8 days ahead; on
     * a Sunday, tomorrow is Monday and next gives the one after it. BASIC_ISO_DATE turns it into a
     * yyyyMMdd Int.
     */
    private val day = monday.format(DateTimeFormatter.BASIC_ISO_DATE).toInt()

    /**
     * Wraps the suspend search in runBlocking; the !! make a failed call or an empty body fail the
     * test.
     */
    private fun dayClasses(client: CalendarApiClient) = runBlocking {
        client.rawService.searchEvents(SearchEventInput(facilityId = "fac-riverside", fromDate = day, toDate = day)).body()!!.data!!
    }

    @Test
    fun bookedClassShowsAsBookedUntilUnbooked() = runBlocking {
        val client = CalendarApiClient(StandInServer.baseUrl())
        val userId = signIn(client, "cal-${System.nanoTime()}@example.org")

        // single also proves Spinning is the only class that Monday.
        val before = dayClasses(client).single()
        assertEquals("Spinning" to "CanBook", before.name to before.bookingInfo!!.bookingUserStatus)

        val booked = client.rawService.book(BookInput(classId = "cls-spinning", userId = userId, partitionDate = day)).body()!!
        assertEquals("Booked", booked.data)
        val after = dayClasses(client).single()
        assertEquals(true to "Booked", after.isParticipant to after.bookingInfo!!.bookingUserStatus)
        // Compared with the count read before, not a fixed number, because the other test leaves
        // its own Spinning booking on the same day.
        assertEquals(before.availablePlaces!! - 1, after.availablePlaces)

        // UnbookInput takes the class id, the user id and the day, in that order.
        assertEquals("UnBooked", client.rawService.unBook(UnbookInput("cls-spinning", userId, day)).body()!!.data)
        assertEquals(false, dayClasses(client).single().isParticipant)
    }

    @Test
    fun secondBookingAndClassOnAnotherDayAreRefused() = runBlocking {
        val client = CalendarApiClient(StandInServer.baseUrl())
        val userId = signIn(client, "cal2-${System.nanoTime()}@example.org")
        // The answer to this first booking is not checked; it only sets up the refused repeat.
        client.rawService.book(BookInput(classId = "cls-spinning", userId = userId, partitionDate = day))

        val again = client.rawService.book(BookInput(classId = "cls-spinning", userId = userId, partitionDate = day)).body()!!
        assertNull(again.data)
        // The refusal comes as a normal response with no data and a single error of type
        // AlreadyBooked.
        assertEquals("AlreadyBooked", again.errors!!.single().type)
        // yoga runs on Tuesdays, Thursdays and Saturdays only
        assertEquals(404, client.rawService.book(BookInput(classId = "cls-yoga", userId = userId, partitionDate = day)).code())
    }

    companion object {
        /**
         * JvmStatic makes these real static methods, which BeforeClass and AfterClass require.
         */
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()
        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
