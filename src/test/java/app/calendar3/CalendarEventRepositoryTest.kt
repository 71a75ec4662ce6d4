package app.calendar3

import app.account.AccountTokens
import app.http.BaseHttpClient
import app.mapping.CalendarEventService
import app.support.VersionInfo
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import app.calendar3.CalendarEventRepository.Outcome
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer
import testsupport.StandIn
import testsupport.await
import testsupport.signInOnStandIn
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Class booking through CalendarEventRepository as the app builds it (RatingViewModel), against the
 * stand-in's calendar: a day's classes listed (search, mapping, storage); a place booked and given
 * back; a full class's waiting list joined and left; booking on arrival checks the user in.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarEventRepositoryTest {

    @get:Rule val standIn = StandIn()

    private val context = RuntimeEnvironment.getApplication()

    /**
     * appId and clientHeader are static on BaseHttpClient, so they are set again before every
     * test.
     */
    @Before fun pointAtStandIn() {
        BaseHttpClient.appId = "test-app"
        BaseHttpClient.clientHeader = "android"
    }

    private fun repository() = CalendarEventRepository(
        CalendarEventStorage(context),
        CalendarEventService(context.applicationContext, VersionInfo)
    )

    /** Signs the user in and keeps the user id on the account, as sign-in does; returns the id. */
    private fun signIn(email: String): String {
        // The user id is read from the server's store by email and put on the account, where the
        // repository looks for it.
        signInOnStandIn(email)
        val userId = StandInServer.store().userByEmail(email).id
        AccountTokens.setUserId(context, AccountTokens.getAccount(context), userId)
        return userId
    }

    /** From tomorrow on, the first day with Morning Yoga (Tue, Thu, Sat; two places and a waiting list). */
    private fun nextYogaDay(): Date = Calendar.getInstance().apply {
        // Starts at tomorrow and steps one day at a time, at most twice more: from a Saturday,
        // tomorrow is Sunday and the loop stops on Tuesday.
        add(Calendar.DATE, 1)
        while (get(Calendar.DAY_OF_WEEK) !in setOf(Calendar.TUESDAY, Calendar.THURSDAY, Calendar.SATURDAY)) add(Calendar.DATE, 1)
    }.time

    @Test fun listsTheDaysClasses() {
        val day = nextYogaDay()
        // The partition date is the day as a yyyyMMdd number, matched against the listed class.
        val partition = SimpleDateFormat("yyyyMMdd", Locale.US).format(day).toInt()
        signIn("ada@example.com")
        val listed = repository().getCalendarEvents("fac-riverside", day, forceFetch = true).await()
        assertEquals(Status.SUCCESS, listed.status)
        // single with a predicate requires exactly one yoga class in the day's listing.
        val yoga = listed.data!!.single { it.eventId == "cls-yoga" }
        assertEquals(partition, yoga.partitionDate)
    }

    /**
     * Each booking step takes the class from a new listing rather than from an earlier copy.
     */
    private fun yogaOn(day: Date) = repository().getCalendarEvents("fac-riverside", day, forceFetch = true).await()
        .data!!.single { it.eventId == "cls-yoga" }

    private fun partitionOf(day: Date) = SimpleDateFormat("yyyyMMdd", Locale.US).format(day).toInt()

    @Test fun booksAndGivesBackAPlace() {
        val day = nextYogaDay()
        val userId = signIn("bea@example.com")
        val booked = repository().book(yogaOn(day), null, false).await()
        // Either outcome passes; the server's store is what proves the booking.
        assertTrue(booked.data.toString(), booked.data is Outcome.EventRemoved || booked.data is Outcome.EventLoaded)
        assertTrue(StandInServer.store().isBooked("cls-yoga", partitionOf(day), userId))

        val unbooked = repository().unbook(yogaOn(day), false).await()
        // Again, two outcomes are accepted, and the store confirms that the place is free.
        assertTrue(unbooked.data is Outcome.EventCancelledOutcome || unbooked.data is Outcome.EventUnbooked)
        assertFalse(StandInServer.store().isBooked("cls-yoga", partitionOf(day), userId))
    }

    @Test fun fullClassPutsTheUserOnItsWaitingListAndTakesThemOff() {
        // A week after the next yoga day, so these bookings fall on a date the other yoga tests
        // don't use.
        val day = Date(nextYogaDay().time + 7 * 24 * 3600_000L)
        // Two users fill the class's two places before the third one books.
        listOf("cy@example.com", "di@example.com").forEach {
            signIn(it)
            repository().book(yogaOn(day), null, false).await()
        }
        val userId = signIn("ed@example.com")
        val waiting = repository().book(yogaOn(day), null, false).await()
        // the stand-in answers UserAddedToWaitingList, which the app reports as EventBooked
        assertTrue(waiting.data is Outcome.EventBooked)
        assertTrue(StandInServer.store().isWaiting("cls-yoga", partitionOf(day), userId))

        // The waiting list is left through the event carried in the EventBooked outcome.
        val left = repository().removeFromWaitingList(waiting.data!!.event, false).await()
        assertTrue(left.data is Outcome.EventRemovedFromWaitlist)
        assertFalse(StandInServer.store().isWaiting("cls-yoga", partitionOf(day), userId))
    }

    @Test fun bookingOnArrivalChecksTheUserIn() {
        // the class ends before midnight, as the day's stored classes are read
        val start = LocalDateTime.now().plusMinutes(10)
        // The duration is 30 minutes or the minutes left before 23:59, whichever is less: a start
        // at 23:50 is second 85800, minute 1430, so 1440 - 1 - 1430 gives 9 minutes.
        StandInServer.store().addClass(JsonParser.parseString("""{"id":"cls-soon","facilityId":"fac-riverside","name":"Stretch",
            "eventTypeId":"evt-mind-body","staffId":"staff-luca","daysOfWeek":[${start.dayOfWeek.value}],
            "startTime":"${start.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm"))}","durationMinutes":${minOf(30, 24 * 60 - 1 - start.toLocalTime().toSecondOfDay() / 60)},"maxParticipants":5}""").asJsonObject)
        val day = Date.from(start.atZone(ZoneId.systemDefault()).toInstant())
        val userId = signIn("flo@example.com")
        // The new class is picked from the listing, so bookEvent gets it as the repository maps
        // it.
        val soon = repository().getCalendarEvents("fac-riverside", day, forceFetch = true).await().data!!.single { it.eventId == "cls-soon" }

        val outcome = repository().bookEvent(soon, true, null, false).await()
        // The outcome's text serves as the failure message.
        assertTrue(outcome.data.toString(), outcome.data is Outcome.CheckedInOutcome)
        assertTrue(StandInServer.store().isCheckedIn("cls-soon", partitionOf(day), userId))
    }
}
