package history

import agenda.Resource
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import java.util.Date

/**
 * With the defaults, an activity with id "42" and position 3 gets eventId "42.3"; date is the
 * activity's performedOn.
 */
class HistoryEvent constructor(val activity: Activity, override var date: Date = activity.performedOn!!, var eventId: String = "${activity.id}.${activity.position}") : Resource {
    // Events are considered equal when they refer to the same activity.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as HistoryEvent
        if (activity != other.activity) return false
        return true
    }

    /**
     * Uses only activity, matching equals. Changing date or eventId does not affect equality or
     * hashing.
     */
    override fun hashCode(): Int {
        return activity.hashCode()
    }
}
