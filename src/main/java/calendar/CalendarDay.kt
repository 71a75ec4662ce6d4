/*
 * Pairs a date with a count as a DayModel, and its equality, hash and printed form all depend on
 * both fields.
 */
package calendar

import com.solnotor.mywellness.v2.features.shared.widget.DayView.DayModel
import java.util.Date

class CalendarDay (override val date: Date, override val count: Int) : DayModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarDay) return false

        if (date != other.date) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        // Uses the usual 31-multiplier fold, so equal date and count always give equal hashes.
        result = 31 * result + count
        return result
    }

    override fun toString(): String {
        return "CalendarDay(date=$date, count=$count)"
    }
}
