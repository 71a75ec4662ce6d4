/*
 * Flips the reminder flag of an event, stores it, then emits EventSaved if the stored copy has
 * notifications on, or EventUnbooked if they are off.
 */
package app.calendar3

import androidx.lifecycle.LiveDataScope
import app.resource.Resource
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

internal suspend fun LiveDataScope<Resource<CalendarEventRepository.Outcome>>.setReminder(
    event: CalendarEvent,
    repository: CalendarEventRepository
) {
    emit(Resource.loading())
    // This changes the caller's own object, so the flip stays even when storage returns a
    // different copy.
    event.notificationEnabled = !event.notificationEnabled
    repository.storage().setCalendarEvents(listOf(event))
    val cEvent = repository.storage().getCalendarEvent(event.calendarId) ?: event
    emit(
        Resource.success(
            if (cEvent.notificationEnabled) {
                CalendarEventRepository.Outcome.EventSaved(cEvent)
            } else {
                CalendarEventRepository.Outcome.EventUnbooked(cEvent)
            }
        )
    )
}
