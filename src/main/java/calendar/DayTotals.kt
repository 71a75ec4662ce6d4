/*
 * Holds a mutable summary of one day with texts, a ratio and several counts. isExpired treats a
 * missing date as expired and otherwise returns true once the date plus one calendar day is
 * earlier than now.
 */
package calendar

import app.prefs.addCalendarField
import java.util.Calendar
import java.util.Date

open class DayTotals {
    var title = ""
    var subtitle = ""
    var iconUrl = ""
    var caption = ""
    var footer = ""
    var note = ""
    var date: Date? = null
    var ratio: Double? = null
    var streak: Int? = null
    var minCount: Int? = null
    var maxCount: Int? = null
    var totalCount: Int? = null
    var completedCount: Int? = null

    val isExpired: Boolean
        get() {
            val expiryDate = Date((date ?: return true).time)
            expiryDate.addCalendarField(Calendar.DAY_OF_MONTH, 1)
            return expiryDate.before(Calendar.getInstance().time)
        }
}
