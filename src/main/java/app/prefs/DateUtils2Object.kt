package app.prefs

import java.util.Calendar
import java.util.Date

/**
 * The date helpers of DateUtils2.kt called in the form DateUtils2.x(date, ...). The add and set
 * helpers change the given date in place; a partition is the day as yyyyMMdd.
 */
object DateUtils2 {
    fun add(date: Date, field: Int, plus: Int) = date.addCalendarField(field, plus)

    fun addToDate(date: Date, field: Int, amount: Int) = date.addCalendarField(field, amount)

    fun addDays(date: Date, days: Int) = date.addDays(days)

    fun addMinutes(date: Date, minutes: Int) = date.addMinutes(minutes)

    fun get(date: Date, field: Int): Int = date.getCalendarField(field)

    fun getCalendarField(date: Date, field: Int): Int = date.getCalendarField(field)

    fun getField(date: Date, field: Int): Int = date.getCalendarField(field)

    /** Sets the hour of day and the minute, keeping the day. */
    fun setTimeOfDay(date: Date, hour: Int, minute: Int) {
        val calendar = Calendar.getInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }
        date.time = calendar.timeInMillis
    }

    fun setHourMinute(date: Date, hour: Int, minute: Int) = setTimeOfDay(date, hour, minute)

    fun startOfDay(date: Date): Date = date.dateAtStartOfDay()

    fun endOfDay(date: Date): Date = date.dateAtEndOfDay()

    fun dateAtStartOfDay(date: Date): Date = date.dateAtStartOfDay()

    fun dateAtStartOfMonth(date: Date): Date = date.dateAtStartOfMonth()

    fun dateAtStartOfYear(date: Date): Date = date.dateAtStartOfYear()

    /** The first moment of the day of date. */
    fun rangeStart(date: Date): Date = date.dateAtStartOfDay()

    /** The last second of the day of date. */
    fun rangeEnd(date: Date): Date = date.dateAtEndOfDay()

    fun partition(date: Date): Int = date.dateToInt

    fun dateToPartition(date: Date): Int = date.dateToInt

    fun toDateInt(date: Date): Int = date.dateToInt

    fun toDayIndex(date: Date): Int = date.dateToInt

    fun toDayString(date: Date): String = date.dateToInt.toString()

    fun partitionToDate(partition: Int): Date = partition.intToDate

    fun parseDate(text: String, pattern: String): Date? = text.dateFromPattern(pattern)

    fun formatDate(date: Date): String = date.formatDate

    fun formatDate(date: Date, pattern: String): String = date.dateFormatted(pattern)

    fun formatWithPattern(date: Date, pattern: String): String = date.dateFormatted(pattern)

    fun format(date: Date, pattern: String = "yyyy-MM-dd'T'HH:mm:ssZ"): String = date.dateFormatted(pattern)
}
