package classnames

import calendar.CalendarDay
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

/**
 * Canonical class names of the calendar day and calendar event classes.
 */
object ClassNames {
    /**
     * A class without a canonical name would throw here, on first access.
     */
    val firstClass: String = CalendarDay::class.java.canonicalName
    val secondClass: String = CalendarEvent::class.java.canonicalName
}
