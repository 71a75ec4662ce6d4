/*
 * Loads one calendar's events for the date range that DateUtils2 derives from the given date, as a
 * NetworkBoundResource whose refresh flag is passed through. Stored events are filtered by the
 * given types. The network call asks for the same range without a type filter. Items that fail to
 * build are dropped before the rest are stored under the calendar, date and types.
 */
package app.calendar3

import app.calendar.mapping.buildCalendarEvent
import app.prefs.DateUtils2
import app.resource.ApiResponse
import app.resource.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.core.model.EventItem
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import java.util.Date

class CalendarEventsBoundResource(
    refresh: Boolean,
    private val repository: CalendarEventRepository,
    private val calendarId: String,
    private val date: Date,
    private val types: Array<CalendarEvent.EventType>
) : NetworkBoundResource<List<CalendarEvent>, List<EventItem>>(refresh) {

    override suspend fun createCall(): ApiResponse<List<EventItem>> {
        return repository.service().getCalendarEvents(
            calendarId,
            DateUtils2.rangeStart(date),
            DateUtils2.rangeEnd(date),
            null
        )
    }

    override suspend fun loadFromDb(): List<CalendarEvent>? {
        return repository.storage().getCalendarEvents(calendarId, DateUtils2.rangeStart(date), DateUtils2.rangeEnd(date), types)
    }

    override suspend fun saveCallResult(item: List<EventItem>) {
        repository.storage().addOrUpdateCalendarEvents(
            calendarId,
            date,
            item.mapNotNull { it.buildCalendarEvent(calendarId) },
            types
        )
    }

    /**
     * Fetching is skipped only when data is stored, the first event's update window is still open,
     * and some event has NotParticipant status. Example: three stored events, the first still open
     * and one NotParticipant, gives false.
     */
    override suspend fun shouldFetch(data: List<CalendarEvent>?): Boolean {
        return when {
            data.isNullOrEmpty() -> true
            data[0].isUpdateWindowClosed() -> true
            data.any { it.userStatus == CalendarEvent.UserStatus.NotParticipant } -> false
            else -> true
        }
    }
}
