/*
 * Extension functions for dates: whole-day differences, formatting and parsing in the default
 * locale, and reading one Calendar field in the default time zone. getDate returns null when
 * parsing throws.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Date.daysBetween(d2: Date): Int {
    val between = d2.time - this.time
    return (between / (1000 * 3600 * 24)).toInt()
}

fun Date.formatDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

fun Date.get(field: Int): Int {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this.time
    return calendar.get(field)
}

fun String.getDate(pattern: String): Date? = try {
    SimpleDateFormat(pattern, Locale.getDefault()).parse(this)
} catch (e: Exception) {
    null
}
