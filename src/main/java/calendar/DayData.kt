/*
 * Holds mutable display data for one calendar day: thirteen text fields that start empty, two
 * optional numeric values, eight flags that start false and an optional expiry time. isExpired
 * adds a five-hour grace to the expiry and compares the result with the current time. A missing
 * expiry counts as expired. Equality and hash cover all twenty-four fields, so two instances match
 * only when every field agrees.
 */
package calendar

import app.prefs.addCalendarField
import java.util.Calendar
import java.util.Date

/**
 * The class is open, and equals accepts any DayData subclass while comparing only the fields
 * declared here.
 */
open class DayData {
    var topText = ""
    var bottomText = ""
    var iconUrl = ""
    var colorHex = ""
    var description = ""
    var statusText = ""
    var footerText = ""
    var headerText = ""
    var secondaryText = ""
    var timeText = ""
    var durationText = ""
    var trailingText = ""
    var badgeText = ""
    var startValue: Double? = null
    var endValue: Double? = null
    var selected = false
    var enabled = false
    var highlighted = false
    var primary = false
    var locked = false
    var visible = false
    var pending = false
    var checked = false
    var expiresAt: Date? = null

    val isExpired: Boolean
        get() {
            // Copies the expiry instant into a new Date before shifting it, so the stored
            // expiresAt object is not the one adjusted. A null expiry returns true at once.
            val date = Date((expiresAt ?: return true).time)
            // With an expiry of 10:00, the shifted copy reads 15:00, so isExpired turns true only
            // after 15:00 on the device clock.
            date.addCalendarField(Calendar.HOUR, 5)
            // before is strict, so at exactly the shifted instant the data still counts as not
            // expired.
            return date.before(Calendar.getInstance().time)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayData) return false

        if (topText != other.topText) return false
        if (bottomText != other.bottomText) return false
        if (iconUrl != other.iconUrl) return false
        if (colorHex != other.colorHex) return false
        if (description != other.description) return false
        if (statusText != other.statusText) return false
        if (footerText != other.footerText) return false
        if (headerText != other.headerText) return false
        if (secondaryText != other.secondaryText) return false
        if (timeText != other.timeText) return false
        if (durationText != other.durationText) return false
        if (trailingText != other.trailingText) return false
        if (badgeText != other.badgeText) return false
        if (startValue != other.startValue) return false
        if (endValue != other.endValue) return false
        if (selected != other.selected) return false
        if (enabled != other.enabled) return false
        if (highlighted != other.highlighted) return false
        if (primary != other.primary) return false
        if (locked != other.locked) return false
        if (visible != other.visible) return false
        if (pending != other.pending) return false
        if (checked != other.checked) return false
        // Date equality compares millisecond values, so two separate Date objects for the same
        // instant match.
        if (expiresAt != other.expiresAt) return false

        return true
    }

    /**
     * Folds every field in the same order as equals, with null values adding 0, so a new field
     * must be added here and in equals together.
     */
    override fun hashCode(): Int {
        var result = topText.hashCode()
        result = 31 * result + bottomText.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + colorHex.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + statusText.hashCode()
        result = 31 * result + footerText.hashCode()
        result = 31 * result + headerText.hashCode()
        result = 31 * result + secondaryText.hashCode()
        result = 31 * result + timeText.hashCode()
        result = 31 * result + durationText.hashCode()
        result = 31 * result + trailingText.hashCode()
        result = 31 * result + badgeText.hashCode()
        result = 31 * result + (startValue?.hashCode() ?: 0)
        result = 31 * result + (endValue?.hashCode() ?: 0)
        // Boolean.hashCode gives 1231 for true and 1237 for false, so each flag changes the
        // result.
        result = 31 * result + selected.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + highlighted.hashCode()
        result = 31 * result + primary.hashCode()
        result = 31 * result + locked.hashCode()
        result = 31 * result + visible.hashCode()
        result = 31 * result + pending.hashCode()
        result = 31 * result + checked.hashCode()
        result = 31 * result + (expiresAt?.hashCode() ?: 0)
        return result
    }
}
