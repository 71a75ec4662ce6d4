/*
 * Formats Dates with Android's locale-aware formatters or a caller's pattern, and parses two fixed
 * string layouts into Dates. Both parsers return null on any failure instead of throwing. The hour
 * and minute readers go through a Calendar in the device's default time zone.
 */
package app.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Date.formatDateTime(context: Context, flags: Int) : String {
    val context = context
    val time = time
    return DateUtils.formatDateTime(context, time, flags)
}

fun Date.formatDate(context: Context) : String {
    val context = context
    return DateFormat.getDateFormat(context).format(this)
}

fun Date.formatMediumDate(context: Context) : String {
    val context = context
    return DateFormat.getMediumDateFormat(context).format(this)
}

fun Date.formatWithPattern(pattern: String) : String {
    val pattern = pattern
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}

@SuppressLint("SimpleDateFormat")
fun String.parseDateTime() : Date? {
    val value = this
    // Expects the date and the time separated by a space, then a space and a numeric zone offset;
    // text after a matching prefix is ignored by SimpleDateFormat.parse.
    return try { return SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss' 'ZZZZZ").parse(value) }
    catch (t : Throwable) { null }
}

@SuppressLint("SimpleDateFormat")
fun String.parseCompactDate() : Date? {
    val value = this
    // With no zone in the pattern, the result is midnight of that day in the device's default time
    // zone.
    return try { return SimpleDateFormat("yyyyMMdd").parse(value) }
    catch (t : Throwable) { null }
}

fun Date.getCalendarHours() : Int {
    val cal = Calendar.getInstance()
    val date = this
    cal.time = date
    // HOUR_OF_DAY gives a 0 to 23 value in the default time zone, not a 12-hour clock value.
    return cal.get(Calendar.HOUR_OF_DAY)
}

fun Date.getCalendarMinutes() : Int {
    val cal = Calendar.getInstance()
    val date = this
    cal.time = date
    return cal.get(Calendar.MINUTE)
}
