package app.util

import java.util.Calendar

object CalendarUtils {

    /**
     * The calendar's day as a yyyyMMdd integer (20240315 for 15 March 2024).
     */
    @JvmStatic
    fun toDayNumber(calendar: Calendar): Int =
        calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH)
}
