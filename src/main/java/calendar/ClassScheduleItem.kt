package calendar

import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

/**
 * One class of a schedule list (a featured class's time slots, the rows of CalendarEventAdapter):
 * the event shown and its id, the event's calendarId. The event is replaced in place when an
 * update for the same calendarId arrives.
 */
class ClassScheduleItem {
    var id: String = ""
    var event: CalendarEvent = CalendarEvent()
}
