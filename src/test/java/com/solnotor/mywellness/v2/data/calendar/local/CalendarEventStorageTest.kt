/*
 * Exercises the calendar's local store against a real Room database, wrapping every call in
 * offMain. It saves two events for one facility and day, counts the booked one, and reads one back
 * with its enums, pinned flag and facility. It then stores a fetched day that lists only one
 * class. It checks that the unlisted class is gone and that the remaining one keeps the reminder
 * flag stored before the fetch.
 */
package com.solnotor.mywellness.v2.data.calendar.local

import calendar.DayData
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Executors

/** The calendar's local store through its Room DAO (CalendarEventDaoImpl). */
@RunWith(RobolectricTestRunner::class)
class CalendarEventStorageTest {

    /** Room refuses the main thread, as in the app: the store is used from a worker thread. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Type filter passed to the count and range queries, so only Class events match.
     */
    private val classes = arrayOf(CalendarEvent.EventType.Class)

    /**
     * Fixes one day at the given hour with minutes, seconds and milliseconds zeroed, so times
     * built in different calls compare exactly.
     */
    private fun at(hour: Int): Date = Calendar.getInstance().apply {
        set(2026, Calendar.DECEMBER, 21, hour, 0, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    private fun event(id: String, hour: Int, status: CalendarEvent.UserStatus) = CalendarEvent().apply {
        // The calendarId joins the event id and the day's partition value with an underscore;
        // later reads look events up by this joined key.
        calendarId = "${id}_20261221"
        eventId = id
        facilityId = "fac-riverside"
        partitionDate = 20261221
        startDate = at(hour)
        endDate = at(hour + 1)
        userStatus = status
    }

    @Test
    fun bookedEventsAreCountedAndReadBackAsStored() {
        val storage = CalendarEventStorage(RuntimeEnvironment.getApplication())
        val spinning = event("cls-spinning", 18, CalendarEvent.UserStatus.Participant).apply {
            pinned = true
            expertiseLevelIndex = CalendarEvent.ExpertiseLevel.Advanced.ordinal
            bookingUserStatus = CalendarEvent.BookingUserStatus.CanBook
            facility = DayData().apply { topText = "fac-riverside"; bottomText = "Riverside" }
        }
        offMain { storage.setCalendarEvents(listOf(spinning, event("cls-circuit", 12, CalendarEvent.UserStatus.NotParticipant))) }

        // Only the spinning class is Participant, so the booked count for this facility and day is
        // 1; the NotParticipant circuit class is not counted.
        assertEquals(1L, offMain { storage.getNumberCalendarEventBooked("fac-riverside", 20261221, classes) })
        val read = offMain { storage.getCalendarEvent(spinning.calendarId) }!!
        assertEquals(CalendarEvent.UserStatus.Participant, read.userStatus)
        assertEquals(true, read.pinned)
        assertEquals(CalendarEvent.ExpertiseLevel.Advanced, read.expertiseLevel)
        assertEquals(CalendarEvent.BookingUserStatus.CanBook, read.bookingUserStatus)
        assertEquals("Riverside", read.facility!!.bottomText)

        // a fetched day replaces the stored one: the class no longer listed goes, a reminder set on the
        // device stays with its class (the server knows of none)
        offMain { storage.addOrUpdateCalendarEvent(event("cls-circuit", 12, CalendarEvent.UserStatus.NotParticipant).apply { notificationEnabled = true }) }
        // The fetched list holds only the circuit class, now as Participant; the spinning class
        // stored for the same facility and day is not in it.
        offMain { storage.addOrUpdateCalendarEvents("fac-riverside", at(9), listOf(event("cls-circuit", 12, CalendarEvent.UserStatus.Participant)), classes) }
        assertNull(offMain { storage.getCalendarEvent(spinning.calendarId) })
        // The range from hour 0 to hour 23 covers the whole test day, so any event left over from
        // before the fetch would appear here.
        assertEquals(listOf("cls-circuit"), offMain { storage.getCalendarEvents("fac-riverside", at(0), at(23), classes).map { it.eventId } })
        assertEquals(true, offMain { storage.getCalendarEvent("cls-circuit_20261221") }!!.notificationEnabled)
    }
}
