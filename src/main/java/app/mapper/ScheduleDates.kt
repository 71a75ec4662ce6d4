/*
 * mapToDates parses a yyyyMMdd day number, and withStartTime places each slot's start hour and
 * minute on that day.
 */
package app.mapper

import app.prefs.dateFromPattern
import com.solnotor.mywellness.sdk.android.core.model.TimeSlot
import java.util.Calendar
import java.util.Date

fun TimeSlot.withStartTime(date: Date): Date {
    val calendar = Calendar.getInstance()
    calendar.time = date
    calendar[Calendar.HOUR_OF_DAY] = getStartHour()
    calendar[Calendar.MINUTE] = getStartMinutes()
    // Seconds keep the input date's value; only milliseconds are cleared.
    calendar[Calendar.MILLISECOND] = 0
    return calendar.time
}

fun List<TimeSlot>.mapToDates(partitionDate: Int): List<Date> {
    val format = "yyyyMMdd"
    val date = partitionDate.toString()
    val partDate = date.dateFromPattern(format)
    return this.map { it.withStartTime(partDate!!) }
}
