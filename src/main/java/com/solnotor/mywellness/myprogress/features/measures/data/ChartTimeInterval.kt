/*
 * Groups biometric measures into two chart ranges, month and year, and supplies the date
 * arithmetic each range needs. Each constant holds a tab label resource, the Calendar field that
 * places a point inside the range, and an event string. Each constant also overrides
 * getAverageMeasure to turn a group of measures into one plotted point, while the shared methods
 * switch on the constant.
 */
package com.solnotor.mywellness.myprogress.features.measures.data

import androidx.annotation.StringRes
import app.biometric.BiometricMeasure
import kotlin.Pair as MeasureValuePair
import java.util.Calendar
import java.util.Date
import resources.StringIds
import app.prefs.DateUtils2

enum class ChartTimeInterval(@StringRes val textResource: Int, private val relevantCalendarField: Int, val analEvent: String) {

    MONTH(StringIds.myprogress_measures_time_interval_tab_month, Calendar.DAY_OF_MONTH, "tappedOnMonth") {

        // MONTH does no averaging: it plots the first or last measure as is, and first() or last()
        // throws NoSuchElementException on an empty list.
        override fun getAverageMeasure(measures: List<BiometricMeasure>, last: Boolean): MeasureValuePair<Date, Double> {
            val measure: BiometricMeasure = if (last) measures.last() else measures.first()
            return MeasureValuePair(measure.date, measure.value)
        }
    },

    YEAR(StringIds.myprogress_measures_time_interval_tab_year, Calendar.MONTH, "tappedOnYear") {

        // YEAR takes the date of the first or last measure and the mean of all values, so 70.0,
        // 72.0 and 74.0 plot as 72.0.
        override fun getAverageMeasure(measures: List<BiometricMeasure>, last: Boolean): MeasureValuePair<Date, Double> {
            val date: Date = if (last) measures.last().date else measures.first().date
            val measuresValue: List<Double> = measures.map { it.value }
            return MeasureValuePair(date, measuresValue.average())
        }
    };

    fun getChartDate(date: Date): Date {
        return when (this) {
            MONTH -> DateUtils2.dateAtStartOfDay(date)
            YEAR -> DateUtils2.dateAtStartOfMonth(date)
        }
    }

    fun getHeaderDate(date: Date): Date {
        return when (this) {
            MONTH -> DateUtils2.dateAtStartOfMonth(date)
            YEAR -> DateUtils2.dateAtStartOfYear(date)
        }
    }

    /**
     * Subtracts the field's actual maximum for this date from the date's own field, so day 12 of a
     * 30-day month gives 12 - 30 = -18. For YEAR, Calendar.MONTH is zero-based with a maximum of
     * 11, so March (2) gives -9.
     */
    fun getNegativeDistanceForPreviousPointFromOrigin(date: Date): Double {
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date
        return (DateUtils2.getCalendarField(date, relevantCalendarField) - calendar.getActualMaximum(relevantCalendarField)).toDouble()
    }

    fun getNegativeDistanceForLastEntryFromOrigin(date: Date): Double {
        // Adds 1 only for Calendar.MONTH, which counts January as 0, so March gives 3, while
        // DAY_OF_MONTH already starts at 1.
        return DateUtils2.getCalendarField(date, relevantCalendarField).let { if (relevantCalendarField == Calendar.MONTH) it + 1 else it }.toDouble()
    }

    /**
     * A null selectedDate makes both checks false, so no measure matches. MONTH needs year and
     * month to match, and YEAR needs only the year.
     */
    fun isSameInterval(measureDate: Date, selectedDate: Date?): Boolean {
        val isSameYear: Boolean = selectedDate != null && (DateUtils2.getCalendarField(measureDate, Calendar.YEAR) == (DateUtils2.getCalendarField(selectedDate, Calendar.YEAR)))
        val isSameMonth: Boolean = selectedDate != null && (DateUtils2.getCalendarField(measureDate, Calendar.MONTH) == (DateUtils2.getCalendarField(selectedDate, Calendar.MONTH)))
        return when (this) {
            MONTH -> isSameYear && isSameMonth
            YEAR -> isSameYear
        }
    }

    abstract fun getAverageMeasure(measures: List<BiometricMeasure>, last: Boolean): MeasureValuePair<Date, Double>
}
