/*
 * Extension properties converting activities into history events, one per activity in list order,
 * using HistoryEvent's default date and eventId.
 */
package history

import com.solnotor.mywellness.v2.data.user.local.model.result.Activity

val Activity.toHistoryEvent: HistoryEvent
    get() {
        return HistoryEvent(this)
    }

val List<Activity>.toHistoryEvents: List<HistoryEvent>
    get() {
        val events = mutableListOf<HistoryEvent>()
        forEach {
            events += it.toHistoryEvent
        }
        return events
    }
