/*
 * Holds two lists of calendar events, labelled new and old, and treats two results as equal only
 * when both lists match.
 */
package calendar

import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

class CalendarSyncResult(val newEvents: List<CalendarEvent>, val oldEvents: List<CalendarEvent>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarSyncResult) return false

        // List equality checks element by element and in order, so the same events in a different
        // order make the results unequal.
        if (newEvents != other.newEvents) return false
        if (oldEvents != other.oldEvents) return false

        return true
    }

    override fun hashCode(): Int {
        var result = newEvents.hashCode()
        result = 31 * result + oldEvents.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalendarEventSyncResult(new=$newEvents, old=$oldEvents)"
    }
}
