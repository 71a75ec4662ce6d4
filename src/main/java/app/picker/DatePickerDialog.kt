/*
 * Shows a bottom-sheet date picker whose year, month and day columns follow a given pattern, the
 * device date order, or day-month-year, with optional separator columns between them.
 * createSections builds the columns and records their slots in the companion, and the new dialog
 * copies those slots into its own index fields. Each scroll goes through onValueChanged, which
 * updates one Calendar, narrows the month and day columns to the min and max dates, notifies the
 * listener and may retitle the dialog. onCreate runs this once for the year, so the first view
 * already respects the limits.
 */
package app.picker

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.util.SparseArray
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

/**
 * The default separator is the first pattern character from space through '/'. So "dd.MM.yyyy"
 * gives ".", and a pattern with no such character, or no pattern at all, gives "/".
 */
class DatePickerDialog(
    context: Context,
    dateListener: DateSelectionListener? = null,
    private val selected: Calendar = Calendar.getInstance(),
    min: Calendar? = null,
    max: Calendar? = null,
    title: String = formatDate(context, selected),
    datePattern: String? = null,
    dateSeparator: String = datePattern?.firstOrNull { it >= ' ' && it < '0' }?.toString() ?: "/",
    cancelable: Boolean = true,
    autoDismiss: Boolean = true
) : PickerDialog(context, valuesToList(createSections(context, selected, min, max, datePattern, dateSeparator)), null, title, cancelable, autoDismiss), PickerListener {

    // Positions are copied from the companion right after the superclass call, so each dialog
    // keeps its own field order.
    private val dayIndex = dayPosition
    private val monthIndex = monthPosition
    private val yearIndex = yearPosition
    private var dateListener: DateSelectionListener? = dateListener
    private val minDate: Calendar? = min
    private val maxDate: Calendar? = max
    // Starts as selected moved into the min to max range. Calendar's after and before return false
    // for a null argument, so a missing bound leaves selected unchanged. Later steps change only
    // this copy, never selected.
    private val current = Calendar.getInstance().apply {
        time = if (selected.after(maxDate)) {
            maxDate?.time ?: selected.time
        } else {
            if (selected.before(minDate)) {
                minDate?.time ?: selected.time
            } else {
                selected.time
            }
        }
    }
    // The title follows current only while it is still the default long date of selected and no
    // pattern was given. A custom title stays fixed.
    private var showDefaultTitle: Boolean = title == formatDate(context, selected) && datePattern == null

    init {
        setPickerListener(this)
    }

    // Reports current rather than parsing values, because current already holds the clamped date.
    override fun onPickerConfirmed(values: ArrayList<String>) {
        dateListener?.onDateConfirmed(current)
    }

    override fun onValueChanged(position: Int, value: String) {
        when (position) {
            dayIndex -> current.set(Calendar.DAY_OF_MONTH, value.toInt())
            monthIndex -> {
                // The day is set to 1 before the month changes so the lenient Calendar cannot roll
                // over; otherwise 31 January moved to February would land in March.
                // updateDayPicker then restores the saved day, capped at the new month's length,
                // so 31 becomes 28 or 29.
                val day = getDayOfMonthAndReset(this)
                // The picker shows months as 1 to 12, while Calendar counts them from 0.
                current.set(Calendar.MONTH, value.toInt() - 1)
                updateDayPicker(this, day)
            }
            yearIndex -> {
                val day = getDayOfMonthAndReset(this)
                current.set(Calendar.YEAR, value.toInt())
                // A new year can put current into the year of minDate or maxDate, so the month
                // column is narrowed before the day column, which depends on the month.
                updateMonthPicker(this, current.get(Calendar.MONTH))
                updateDayPicker(this, day)
            }
        }
        dateListener?.onDateChanged(current)
        if (showDefaultTitle) {
            setTitle(formatDate(context, current))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replays a year change after the columns exist, so the starting month and day ranges
        // honour the limits and the listener receives the starting date.
        onValueChanged(yearIndex, current.get(Calendar.YEAR).toString())
    }

    companion object {
        private var dayPosition = 0
        private var monthPosition = 2
        private var yearPosition = 4

        /**
         * When getDateFormatOrder throws IllegalArgumentException, this returns false and
         * createSections falls back to d, M, y.
         */
        private fun hasDateFormatOrder(context: Context): Boolean {
            return try {
                DateFormat.getDateFormatOrder(context)
                true
            } catch (ex: IllegalArgumentException) {
                false
            }
        }

        /**
         * Returns the current day and sets it to 1; callers do this first before changing the
         * month or year.
         */
        private fun getDayOfMonthAndReset(dialog: DatePickerDialog): Int {
            val dayOfMonth = dialog.current.get(Calendar.DAY_OF_MONTH)
            dialog.current.set(Calendar.DAY_OF_MONTH, 1)
            return dayOfMonth
        }

        /**
         * Caps dayOfMonth at the month's length. When current is in the same month and year as
         * minDate or maxDate, it raises the day to minDate's day or lowers it to maxDate's day,
         * and the column is narrowed to that range. With minDate 15 March 2024 and day 10 in March
         * 2024, the day becomes 15 and the column shows 15 to 31.
         */
        private fun updateDayPicker(dialog: DatePickerDialog, dayOfMonth: Int) {
            // A negative index means the pattern has no day field, so there is no column to
            // update.
            if (dialog.dayIndex >= 0) {
                val dayMax = dialog.current.getActualMaximum(Calendar.DAY_OF_MONTH)
                val min = min(dayOfMonth, dayMax)
                dialog.current.set(Calendar.DAY_OF_MONTH, min)
                var minDay: Int? = null
                var maxDay: Int? = null
                dialog.minDate?.let {
                    if (dialog.current.get(Calendar.MONTH) == it.get(Calendar.MONTH) && dialog.current.get(Calendar.YEAR) == it.get(Calendar.YEAR)) {
                        minDay = it.get(Calendar.DAY_OF_MONTH)
                        dialog.current.set(Calendar.DAY_OF_MONTH, max(min, minDay!!))
                    }
                }
                dialog.maxDate?.let {
                    if (dialog.current.get(Calendar.MONTH) == it.get(Calendar.MONTH) && dialog.current.get(Calendar.YEAR) == it.get(Calendar.YEAR)) {
                        maxDay = it.get(Calendar.DAY_OF_MONTH)
                        dialog.current.set(Calendar.DAY_OF_MONTH, min(min, maxDay!!))
                    }
                }
                dialog.sections?.get(dialog.dayIndex)?.updateValues(minDay ?: 1, maxDay ?: dayMax, selectedValue = dialog.current.get(Calendar.DAY_OF_MONTH))
            }
        }

        /**
         * Works like updateDayPicker, but for months. A minDate in March, month index 2, limits
         * the column to 3 through 12 when current is in the same year, and it moves an earlier
         * month up to March.
         */
        private fun updateMonthPicker(dialog: DatePickerDialog, month: Int) {
            if (dialog.monthIndex >= 0) {
                var minMonth: Int? = null
                var maxMonth: Int? = null
                dialog.minDate?.let {
                    if (dialog.current.get(Calendar.YEAR) == it.get(Calendar.YEAR)) {
                        val minMonthIndex = it.get(Calendar.MONTH)
                        dialog.current.set(Calendar.MONTH, max(month, minMonthIndex))
                        minMonth = minMonthIndex + 1
                    }
                }
                dialog.maxDate?.let {
                    if (dialog.current.get(Calendar.YEAR) == it.get(Calendar.YEAR)) {
                        val maxMonthIndex = it.get(Calendar.MONTH)
                        dialog.current.set(Calendar.MONTH, min(month, maxMonthIndex))
                        maxMonth = maxMonthIndex + 1
                    }
                }
                dialog.sections?.get(dialog.monthIndex)?.updateValues(minMonth ?: 1, maxMonth ?: 12, selectedValue = dialog.current.get(Calendar.MONTH) + 1)
            }
        }

        private fun createSections(context: Context, selected: Calendar, min: Calendar?, max: Calendar?, datePattern: String?, dateSeparator: String) =
            SparseArray<PickerSection?>().apply {
                // A letter that is missing from the array gives indexOf -1, which makes that
                // field's position negative and leaves the field out.
                val patternArray = datePattern?.let { parseDatePattern(it) }
                    ?: if (hasDateFormatOrder(context)) {
                        DateFormat.getDateFormatOrder(context)
                    } else {
                        charArrayOf('d', 'M', 'y')
                    }
                // Fields take the even slots 0, 2 and 4, and separators take the odd slots between
                // them. For y-M-d, year is 0, month 2 and day 4. Without a separator, fields take
                // slots 0, 1 and 2.
                val slotStep = if (dateSeparator.isNotEmpty()) 2 else 1
                yearPosition = patternArray.indexOf('y') * slotStep
                monthPosition = patternArray.indexOf('M') * slotStep
                dayPosition = patternArray.indexOf('d') * slotStep

                // Without bounds, the year column runs from 1900 through 2100.
                if (yearPosition >= 0) {
                    put(
                        yearPosition,
                        PickerSection(
                            min?.get(Calendar.YEAR) ?: 1900,
                            max?.get(Calendar.YEAR) ?: 2100,
                            defaultValue = selected.get(Calendar.YEAR),
                            loop = false
                        )
                    )
                }
                if (monthPosition >= 0) {
                    put(monthPosition, PickerSection(1, 12, defaultValue = selected.get(Calendar.MONTH) + 1, loop = false))
                }
                if (dayPosition >= 0) {
                    // The day column starts with the length of selected's month; updateDayPicker
                    // resets this range when the month or year changes.
                    put(dayPosition, PickerSection(1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), defaultValue = selected.get(Calendar.DAY_OF_MONTH), loop = false))
                }
                // Dividers go only between fields that exist: slot 1 when slot 2 holds a field,
                // and slot 3 when slot 4 does. The same section object fills both slots.
                if (dateSeparator.isNotEmpty()) {
                    val divider = PickerSection(dateSeparator)
                    if (get(2) != null) {
                        put(1, divider)
                    }
                    if (get(4) != null) {
                        put(3, divider)
                    }
                }
            }

        /**
         * Uses the device's long date format, both for the default title and to keep that title up
         * to date.
         */
        fun formatDate(context: Context, calendar: Calendar): String {
            return DateFormat.getLongDateFormat(context).format(calendar.time)
        }
    }
}
