/*
 * Shows a date dialog whose day, month and year sections follow the order of `datePattern` or the
 * device date order, with separator sections between them. The dialog is its own `PickerListener`.
 * Every section change updates the `current` Calendar, narrows the month and day ranges to
 * `minDate`/`maxDate`, and reports to the `DateSelectionListener`. Confirm hands over `current`
 * rather than the section strings. `buildSections` writes the section indices into companion
 * fields while the base constructor's arguments are evaluated, and each instance copies them right
 * after.
 */
package app.picker

import android.content.Context
import app.util2.DateFormatter
import android.os.Bundle
import android.text.format.DateFormat
import android.util.SparseArray
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection
import java.util.Calendar

class DatePickerDialog2(
    context: Context,
    private var listener: DateSelectionListener? = null,
    private val selected: Calendar = Calendar.getInstance(),
    private val minDate: Calendar? = null,
    private val maxDate: Calendar? = null,
    title: String = DateFormatter.formatLongDate(context, selected),
    datePattern: String? = null,
    dateSeparator: String = defaultSeparator(datePattern),
    cancelable: Boolean = true,
    autoDismiss: Boolean = true
) : BasePickerDialog(context, buildSections(context, datePattern, selected, minDate, maxDate, dateSeparator), null, title, cancelable, autoDismiss, false), PickerListener {
    /**
     * This is true when the title equals the long form of `selected` and no pattern was given.
     * Only then does the title follow `current` as it changes.
     */
    private var titleIsDate = title == DateFormatter.formatLongDate(context, selected) && datePattern == null
    /**
     * These copies are taken right after `buildSections` set the companion values. A later dialog
     * rewrites the companion values but not these fields.
     */
    private val yearIndex = DatePickerDialog2.yearIndex
    private val monthIndex = DatePickerDialog2.monthIndex
    private val dayIndex = DatePickerDialog2.dayIndex
    /**
     * `current` is a separate Calendar, so `selected` is never changed. It starts clamped into the
     * bounds, and a null bound is skipped because `after`/`before` return false for null. For
     * example, `selected` in 2030 with `maxDate` 2025-06-30 starts at 2025-06-30.
     */
    private val current = Calendar.getInstance().apply {
        time = when {
            selected.after(maxDate) -> maxDate?.time ?: selected.time
            selected.before(minDate) -> minDate?.time ?: selected.time
            else -> selected.time
        }
    }

    /**
     * The base class was given a null listener, so registering here routes section changes and
     * confirm to this class.
     */
    init {
        setListener(this)
    }

    override fun onPickerConfirmed(values: ArrayList<String>) {
        listener?.onDateConfirmed(current)
    }

    /**
     * `position` is a section index, and the month value is 1-based. A position matching none of
     * the three indices changes nothing but still notifies the listener and the title.
     */
    override fun onValueChanged(position: Int, value: String) {
        when (position) {
            dayIndex -> current.set(Calendar.DAY_OF_MONTH, value.toInt())
            monthIndex -> {
                // The day is moved to 1 first because Calendar rolls over otherwise. Setting
                // February on January 31 would land in March. The old day is then reapplied and
                // clamped by `updateDayPicker`.
                val c = resetDayToFirst()
                current.set(Calendar.MONTH, value.toInt() - 1)
                updateDayPicker(c)
            }
            // The month range is fixed before the day range because the day bounds depend on the
            // month chosen.
            yearIndex -> {
                val c = resetDayToFirst()
                current.set(Calendar.YEAR, value.toInt())
                updateMonthPicker(current.get(Calendar.MONTH))
                updateDayPicker(c)
            }
        }
        listener?.onDateChanged(current)
        if (titleIsDate) {
            setPickerTitle(DateFormatter.formatLongDate(context, current))
        }
    }

    /**
     * Running the year path once narrows the month and day sections to the bounds from the start.
     * `buildSections` gave them 1–12 and the full month length.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onValueChanged(yearIndex, current.get(Calendar.YEAR).toString())
    }

    // moves to day 1 so a month or year change cannot overflow; returns the previous day
    private fun resetDayToFirst(): Int {
        val previousDay = current.get(Calendar.DATE)
        current.set(Calendar.DATE, 1)
        return previousDay
    }

    /**
     * Clamps the day to the month's length, then to `minDate`'s day or `maxDate`'s day when
     * `current` is in that bound's month. For example, with `minDate` 2024-03-15 and March 2024
     * picked on day 10, the day becomes 15 and the section offers 15–31.
     */
    private fun updateDayPicker(day: Int) {
        if (dayIndex >= 0) {
            val max = current.getActualMaximum(Calendar.DATE)
            val d = if (day > max) {
                max
            } else {
                day
            }
            current.set(Calendar.DATE, d)
            var minDay: Int? = null
            var maxDay: Int? = null
            minDate?.apply {
                if (current.get(Calendar.MONTH) == get(Calendar.MONTH) && current.get(Calendar.YEAR) == get(Calendar.YEAR)) {
                    val currentValue = get(Calendar.DATE)
                    current.set(Calendar.DATE, if (d < currentValue) {
                        currentValue
                    } else {
                        d
                    })
                    minDay = currentValue
                }
            }
            maxDate?.apply {
                if (current.get(Calendar.MONTH) == get(Calendar.MONTH) && current.get(Calendar.YEAR) == get(Calendar.YEAR)) {
                    val currentValue = get(Calendar.DATE)
                    current.set(Calendar.DATE, if (d > currentValue) {
                        currentValue
                    } else {
                        d
                    })
                    maxDay = currentValue
                }
            }
            sections?.run { this[dayIndex]?.updateValues(minDay ?: 1, maxDay ?: max, selectedValue = current.get(Calendar.DATE)) }
        }
    }

    /**
     * `month` is 0-based, while the section shows 1-based values. For example, with `maxDate`
     * October 2025, picking 2025 while on December moves the month to index 9 and limits the
     * section to 1–10.
     */
    private fun updateMonthPicker(month: Int) {
        if (monthIndex >= 0) {
            var minMonth: Int? = null
            var maxMonth: Int? = null
            minDate?.apply {
                if (current.get(Calendar.YEAR) == get(Calendar.YEAR)) {
                    val currentValue = get(Calendar.MONTH)
                    current.set(Calendar.MONTH, if (month < currentValue) {
                        currentValue
                    } else {
                        month
                    })
                    minMonth = currentValue + 1
                }
            }
            maxDate?.apply {
                if (current.get(Calendar.YEAR) == get(Calendar.YEAR)) {
                    val currentValue = get(Calendar.MONTH)
                    current.set(Calendar.MONTH, if (month > currentValue) {
                        currentValue
                    } else {
                        month
                    })
                    maxMonth = currentValue + 1
                }
            }
            sections?.run { this[monthIndex]?.updateValues(minMonth ?: 1, maxMonth ?: 12, selectedValue = current.get(Calendar.MONTH) + 1) }
        }
    }

    /**
     * These index fields are shared by every instance and rewritten by each `buildSections` call.
     */
    companion object DateFormatter {
        private var yearIndex = 4
        private var monthIndex = 2
        private var dayIndex = 0

        fun formatLongDate(context: Context, cal: Calendar): String {
            val format = DateFormat.getLongDateFormat(context)
            return format.format(cal.time)
        }

        /**
         * `getDateFormatOrder` throws `IllegalArgumentException` for some locale formats. False
         * makes `buildSections` fall back to day, month, year.
         */
        private fun isDateFormatOrderSupported(context: Context) = try {
            DateFormat.getDateFormatOrder(context)
            true
        } catch (e: IllegalArgumentException) {
            false
        }

        /**
         * Takes the first pattern character from space up to '/'. For example, "dd.MM.yyyy" gives
         * "." and a null pattern gives "/".
         */
        private fun defaultSeparator(datePattern: String?) : String {
            return (datePattern?.firstOrNull { it in ' ' until '0' } ?: '/').toString()
        }

        /**
         * Sections go into a `SparseArray` keyed by index, and `valuesToList` keeps the non-null
         * ones in key order. For example, "MM/yyyy" gives month 0 and year 2, and day -2 is
         * skipped, so the separator lands at 1.
         */
        private fun buildSections(context: Context, datePattern: String?, selected: Calendar, minDate: Calendar?, maxDate: Calendar?, dateSeparator: String) : ArrayList<PickerSection> {
            val sections = SparseArray<PickerSection?>()
            val dateFormatChars = datePattern?.let { parseDatePattern(it) } ?:
            if (!isDateFormatOrderSupported(context)) {
                charArrayOf('d', 'M', 'y')
            } else {
                DateFormat.getDateFormatOrder(context)
            }
            // value pickers sit at even indices, separators fill the odd slots between them;
            // without a separator the value pickers take indices 0, 1 and 2
            val step = if (dateSeparator.isNotEmpty()) 2 else 1
            yearIndex = step * dateFormatChars.indexOf('y')
            // A field absent from the pattern leaves an unused slot, so indexOf is -1 and the
            // index becomes negative. Its section is then skipped.
            monthIndex = step * dateFormatChars.indexOf('M')
            dayIndex = step * dateFormatChars.indexOf('d')
            if (yearIndex >= 0) {
                sections[yearIndex] = PickerSection(minDate?.get(Calendar.YEAR) ?: 1900, maxDate?.get(Calendar.YEAR) ?: 2100, defaultValue = selected.get(Calendar.YEAR))
            }
            if (monthIndex >= 0) {
                sections[monthIndex] = PickerSection(1, 12, defaultValue = selected.get(Calendar.MONTH) + 1)
            }
            if (dayIndex >= 0) {
                sections[dayIndex] = PickerSection(1, selected.getActualMaximum(Calendar.DATE), defaultValue = selected.get(Calendar.DATE))
            }
            if (dateSeparator.isNotEmpty()) {
                val s = PickerSection(dateSeparator)
                // A separator is placed only before a section at 2 or 4, so none trails the last
                // field. The same instance fills both slots.
                sections[2]?.run { sections[1] = s }
                sections[4]?.run { sections[3] = s }
            }
            return valuesToList(sections)
        }
    }
}
