package com.solnotor.mywellness.v2.data.calendar.local

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.calendar.dao.CalendarRepository
import app.prefs.DateUtils2
import calendar.DayData
import calendar.DayTotals
import com.solnotor.mywellness.v2.data.calendar.local.database.CalendarEventDatabase
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import kotlinx.coroutines.Dispatchers
import java.util.Date

/**
 * The calendar's local store: the classes (CalendarEvent, keyed by calendarId) and facilities of
 * CalendarEventDatabase, read and written through its DAO.
 */
class CalendarEventStorage(context: Context) {

    private val database = CalendarEventDatabase.getDatabase(context)
    private val dao: CalendarRepository = database.getCalendarEventDao()!!

    fun getCalendarEvent(calendarId: String): CalendarEvent? {
        return dao.getEvent(calendarId)
    }

    /** The facility's events of the given types that lie between start and end. */
    fun getCalendarEvents(facilityId: String, start: Date, end: Date, eventTypes: Array<CalendarEvent.EventType>): List<CalendarEvent> {
        return dao.getEventsByFacility(facilityId, start, end, eventTypes)
    }

    /** The facility's events of the given types on the day of date, read when observed. */
    fun getCalendarEvents(facilityId: String, date: Date, eventTypes: Array<CalendarEvent.EventType>): LiveData<List<CalendarEvent>> {
        return liveData(Dispatchers.IO) {
            emit(getCalendarEvents(facilityId, DateUtils2.rangeStart(date), DateUtils2.rangeEnd(date), eventTypes))
        }
    }

    /** The events of the given types of several facilities between start and end. */
    fun getCalendarEvents(facilityIds: Array<String>, start: Date, end: Date, eventTypes: Array<CalendarEvent.EventType>): List<CalendarEvent> {
        return dao.getEventsByFacilities(facilityIds, start, end, eventTypes)
    }

    /** The events of the given types on that day whose user status is the given one. */
    fun getCalendarEventsByUserStatus(partitionDate: Int, userStatus: CalendarEvent.UserStatus, eventTypes: Array<CalendarEvent.EventType>): List<CalendarEvent> {
        return dao.getEventsByUserStatus(partitionDate, userStatus.ordinal, eventTypes)
    }

    /** How many events of the given types the user is booked on (Participant) at the facility that day. */
    fun getNumberCalendarEventBooked(facilityId: String, partitionDate: Int, eventTypes: Array<CalendarEvent.EventType>): Long {
        return dao.countEvents(facilityId, partitionDate, eventTypes)
    }

    /** Stores the events, replacing those stored under the same calendarId. */
    fun setCalendarEvents(events: List<CalendarEvent>) {
        dao.saveEvents(events)
    }

    fun addOrUpdateCalendarEvent(event: CalendarEvent) {
        dao.saveEvents(listOf(event))
    }

    /** Stores the fetched events in place of those stored under the same calendarId, keeping their reminders. */
    fun setFetchedCalendarEvents(events: List<CalendarEvent>) {
        database.runInTransaction {
            keepReminders(events)
            dao.saveEvents(events)
        }
    }

    /**
     * Replaces the facility's events of the given types on the day of date with the fetched
     * ones, so that classes gone from the server's list go from the store too, keeping their reminders.
     */
    fun addOrUpdateCalendarEvents(facilityId: String, date: Date, events: List<CalendarEvent>, eventTypes: Array<CalendarEvent.EventType>) {
        database.runInTransaction {
            keepReminders(events)
            dao.deleteEvents(facilityId, DateUtils2.rangeStart(date), DateUtils2.rangeEnd(date), eventTypes)
            dao.saveEvents(events)
        }
    }

    /** A reminder is the member's own, kept on the device only: a fetched class keeps the one stored for it. */
    private fun keepReminders(events: List<CalendarEvent>) =
        events.forEach { if (getCalendarEvent(it.calendarId)?.notificationEnabled == true) it.notificationEnabled = true }

    /**
     * Stores the facilities and hands each one to its stored events of the given types, so that an
     * event read back carries its facility.
     */
    fun addOrUpdateFacilities(facilities: List<DayData>, eventTypes: Array<CalendarEvent.EventType>) {
        database.runInTransaction {
            dao.saveFacilities(facilities)
            facilities.forEach { facility ->
                val events = dao.getEventsByFacilityAndType(facility.topText, eventTypes)
                events.forEach { it.facility = facility }
                dao.saveEvents(events)
            }
        }
    }

    /** The stored facilities of the chain. */
    fun getFacilitiesByChain(chainId: String): List<DayData> {
        return dao.getFacilitiesByChain(chainId)
    }

    fun getStaff(staffId: String): DayTotals? {
        return dao.getStaff(staffId)
    }

    fun saveStaff(staff: DayTotals) {
        dao.saveStaffs(listOf(staff))
    }

    fun deleteCalendarEvent(event: CalendarEvent) {
        dao.deleteEvent(event.calendarId)
    }
}
