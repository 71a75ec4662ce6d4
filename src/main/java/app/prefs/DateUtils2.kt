/*
 * Converts, formats, shifts and compares java.util.Date values through Calendar and
 * SimpleDateFormat, in the default time zone unless a zone is named. The pattern parsers return
 * null when text doesn't match, while intToDate lets a parse failure throw. The add helpers change
 * the receiving Date in place, whereas the start and end helpers on Date return new Dates.
 */
package app.prefs

import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Measures from the start of dateStart's day to the last second of this day, and the conversion
 * truncates: for the same day the span is 86,399,000 ms, which gives 0, and for the next day it
 * gives 1.
 */
fun Date.daysSince(dateStart: Date): Int =
    TimeUnit.DAYS.convert(
        dateAtEndOfDay().time - dateStart.dateAtStartOfDay().time,
        TimeUnit.MILLISECONDS
    ).toInt()

/**
 * Packs the local day as year*10000 + month*100 + day, so later days give larger Ints.
 */
val Date.dateToInt: Int
    get() = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(this).toInt()

/**
 * This is the inverse of dateToInt and yields local midnight of that day.
 */
val Int.intToDate: Date
    get() = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        .parse(toString())


fun String.dateFromPattern(datePattern: String): Date? =
    try {
        SimpleDateFormat(datePattern, getFormatLocale())
            .parse(this)
    } catch (e: Exception) {
        null
    }

/**
 * Reads the text as clock time in the named zone; an unknown zone ID falls back to GMT, as
 * TimeZone.getTimeZone does.
 */
fun String.dateFromUTCPattern(datePattern: String, timeZone: String): Date? =
    try {
        SimpleDateFormat(datePattern, getFormatLocale())
            .apply { this.timeZone = TimeZone.getTimeZone(timeZone) }
            .parse(this)
    } catch (e: Exception) {
        null
    }

fun Date.dateFormatted(pattern: String): String =
    SimpleDateFormat(pattern, getFormatLocale()).format(this)

val Date.formatDate: String
    get() = dateFormatted("dd/MM/yyyy")

/** The date as pattern gives it in the named time zone (such as "UTC") and locale. */
fun Date.formatDate(pattern: String, timeZone: String, locale: Locale): String =
    SimpleDateFormat(pattern, locale).apply { this.timeZone = TimeZone.getTimeZone(timeZone) }.format(this)

fun Date.formatLongDate(context: Context) =
    DateFormat.getLongDateFormat(context).format(this)

val Date.formatDateTime: String
    get() = dateFormatted("yyyy-MM-dd HH:mm:ss")

val Date.formatDayMonthYearTime: String
    get() = dateFormatted("dd/MM/yyyy HH:mm:ss")

fun Date.getCalendarField(field: Int): Int =
    Calendar.getInstance().apply {
        timeInMillis = this@getCalendarField.time
    }.get(field)

/**
 * Calendar.add carries overflow into larger fields, so adding 1 day to the 31st of a 31-day month
 * lands on the 1st of the next month.
 */
fun Date.addCalendarField(field: Int, amount: Int) {
    val gc = Calendar.getInstance().apply {
        timeInMillis = this@addCalendarField.time
        add(field, amount)
    }
    time = gc.time.time
}

fun Date.addDays(days: Int) {
    addCalendarField(Calendar.DAY_OF_MONTH, days)
}


fun Date.addMinutes(minutes: Int) {
    addCalendarField(Calendar.MINUTE, minutes)
}

// Date helpers
fun Date.dateAtStartOfDay(): Date =
    Calendar.getInstance().apply {
        timeInMillis = this@dateAtStartOfDay.time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

/**
 * Milliseconds are set to 0, so the result is 23:59:59.000 and later instants in that second fall
 * after it.
 */
fun Date.dateAtEndOfDay(): Date =
    Calendar.getInstance().apply {
        timeInMillis = this@dateAtEndOfDay.time
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 0)
    }.time

fun Date.dateAtStartOfMonth(): Date =
    Calendar.getInstance().apply { time = this@dateAtStartOfMonth }.timeAtStartOfMonth()

fun Date.dateAtStartOfYear(): Date =
    Calendar.getInstance().apply { time = this@dateAtStartOfYear }.timeAtStartOfYear()

fun Date.formatShortDate(context: Context) =
    DateFormat.getDateFormat(context).format(this)

// #region date helpers
val Date.isToday: Boolean
    get() {
        // Compares year, month and day in the default time zone, so the time of day is ignored.
        val dateCompare = Calendar.getInstance().apply { timeInMillis = this@isToday.time }
        val y = dateCompare.get(Calendar.YEAR)
        val m = dateCompare.get(Calendar.MONTH)
        val d = dateCompare.get(Calendar.DAY_OF_MONTH)
        dateCompare.apply { timeInMillis = System.currentTimeMillis() }
        val currentY = dateCompare.get(Calendar.YEAR)
        val currentM = dateCompare.get(Calendar.MONTH)
        val currentD = dateCompare.get(Calendar.DAY_OF_MONTH)
        return y == currentY && m == currentM && d == currentD
    }

val Date.isTomorrow: Boolean
    get() {
        val dateCompare = Calendar.getInstance().apply { timeInMillis = this@isTomorrow.time }
        val y = dateCompare.get(Calendar.YEAR)
        val m = dateCompare.get(Calendar.MONTH)
        val d = dateCompare.get(Calendar.DAY_OF_MONTH)
        // Shifting now by a whole day with add keeps month and year boundaries correct.
        dateCompare.apply {
            timeInMillis = System.currentTimeMillis()
            add(Calendar.DAY_OF_MONTH, 1)
        }
        val currentY = dateCompare.get(Calendar.YEAR)
        val currentM = dateCompare.get(Calendar.MONTH)
        val currentD = dateCompare.get(Calendar.DAY_OF_MONTH)
        return y == currentY && m == currentM && d == currentD
    }

val Date.isYesterday: Boolean
    get() {
        val dateCompare = Calendar.getInstance().apply { timeInMillis = this@isYesterday.time }
        val y = dateCompare.get(Calendar.YEAR)
        val m = dateCompare.get(Calendar.MONTH)
        val d = dateCompare.get(Calendar.DAY_OF_MONTH)
        dateCompare.apply {
            timeInMillis = System.currentTimeMillis()
            add(Calendar.DAY_OF_MONTH, -1)
        }
        val currentY = dateCompare.get(Calendar.YEAR)
        val currentM = dateCompare.get(Calendar.MONTH)
        val currentD = dateCompare.get(Calendar.DAY_OF_MONTH)
        return y == currentY && m == currentM && d == currentD
    }

/**
 * Changes this Calendar and returns it for chaining, leaving the date fields untouched.
 */
fun Calendar.resetTime(): Calendar {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    return this
}

fun Calendar.timeAtStartOfMonth(): Date =
    resetTime().apply { set(Calendar.DAY_OF_MONTH, 1) }.time

fun Calendar.timeAtStartOfYear(): Date =
    apply { resetTime(); set(Calendar.MONTH, Calendar.JANUARY); set(Calendar.DAY_OF_MONTH, 1) }.time

/**
 * On API 24 and up, the FORMAT category locale is chosen, since it can differ from the display
 * default.
 */
private fun getFormatLocale() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    Locale.getDefault(Locale.Category.FORMAT)
} else {
    Locale.getDefault()
}
// #endregion
