package app.util2

import app.util.CalendarUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Day numbers and partition dates are the yyyyMMdd integers the services use to key a day, read in
 * the device's time zone (20240315 for 15 March 2024).
 */
object CalendarFactory {

    @JvmStatic
    fun toDayNumber(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return CalendarUtils.toDayNumber(calendar)
    }

    @JvmStatic
    fun getPartitionDate(date: Date): Int = toDayNumber(date)

    /**
     * The start of the day that a yyyyMMdd integer names.
     */
    @JvmStatic
    fun fromDateInt(dateInt: Int): Calendar {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(dateInt / 10000, dateInt / 100 % 100 - 1, dateInt % 100)
        return calendar
    }

    /**
     * Milliseconds as h:mm:ss, or mm:ss under an hour.
     */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }

    /**
     * An ARGB colour as #RRGGBB; the alpha is dropped.
     */
    @JvmStatic
    fun colorIntToHexString(color: Int): String = String.format("#%06X", 0xFFFFFF and color)
}
