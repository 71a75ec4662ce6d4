/*
 * Books one calendar event through the service and emits its outcome into the calling liveData
 * block, after a loading value. A failed call emits an error. A successful call that carries an
 * error object has that error's type mapped to a privilege, permission or plain failure outcome.
 * Otherwise the status code in the first part of the body picks the path: unknown codes fail,
 * "PlaceNotAvailable" gives an unmarked outcome, and the accepted codes refresh the stored events
 * before the stored copy is turned into an outcome.
 */
package app.calendar3

import androidx.lifecycle.LiveDataScope
import app.calendar.mapping.buildCalendarEvent
import app.calendar.mapping.toCalendarEventDetail
import app.resource.ApiErrorResponse
import app.resource.ApiSuccessResponse
import app.resource.Resource
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

internal suspend fun LiveDataScope<Resource<CalendarEventRepository.Outcome>>.bookEvent(
    event: CalendarEvent,
    repository: CalendarEventRepository,
    paymentId: String?,
    confirm: Boolean
) {
    emit(Resource.loading())
    val book = repository.service().book(
        event.eventId,
        event.partitionDate,
        event.selectedStation ?: "",
        paymentId,
        confirm
    )
    if (book is ApiErrorResponse) {
        emit(Resource.error(book.errorMessage, CalendarEventRepository.Outcome.FailureOutcome(event)))
        return
    }
    val error = (book as ApiSuccessResponse).body.second
    if (error != null) {
        // A null type is treated as an empty string, so it matches neither check. A privilege
        // exception on an event with a blank product group falls through to the generic failure.
        if ((error.type ?: "").contains("NoPrivilegeForParticipationException") && event.productGroup.isNotBlank()) {
            emit(Resource.success(CalendarEventRepository.Outcome.EventPrivilegeRequired(event)))
            return
        }
        if ((error.type ?: "").contains("NoPermissionsForUserException")) {
            emit(Resource.success(CalendarEventRepository.Outcome.EventPermissionDenied(event)))
            return
        }
        emit(Resource.success(CalendarEventRepository.Outcome.FailureOutcome(event, error.message ?: "")))
        return
    }
    // Both "ToMuchParticipants" and "TooMuchParticipants" are accepted, and every accepted code
    // goes on to the refresh below.
    when (book.body.first) {
        "PlaceNotAvailable" -> {
            emit(Resource.success(CalendarEventRepository.Outcome.EventUnmarked(event)))
            return
        }
        "UserAddedToWaitingList", "ToMuchParticipants", "Booked", "TooMuchParticipants" -> {}
        else -> {
            emit(Resource.success(CalendarEventRepository.Outcome.FailureOutcome(event)))
            return
        }
    }
    // "Booked" reloads all of the user's classes for the date, and other codes reload only this
    // item. If the reload fails, the passed event is stored as it is. Stored classes keep their reminders.
    val events = when (book.body.first) {
        "Booked" -> {
            val response = repository.service().getMyClasses(event.partitionDate)
            if (response is ApiSuccessResponse) response.body.mapNotNull { it.toCalendarEventDetail().buildCalendarEvent(event.facilityId) } else listOf(event)
        }
        else -> {
            val response = repository.service().getItemDetails(event.eventId, event.partitionDate)
            if (response is ApiSuccessResponse) listOfNotNull(response.body.itemDetails.buildCalendarEvent(event.facilityId)) else listOf(event)
        }
    }
    repository.storage().setFetchedCalendarEvents(events)
    // The event is read back by calendarId so that the outcome shows the stored state, not the
    // passed object.
    val cEvent = repository.storage().getCalendarEvent(event.calendarId) ?: event
    // A "Booked" event that still reports bookingAvailable becomes EventRemoved, which
    // bookAndCheckIn follows with check-in. A waiting-list code gives EventBooked, and the
    // participant-limit codes give EventWaitlisted.
    emit(
        Resource.success(
            when (book.body.first) {
                "Booked" -> {
                    if (cEvent.bookingAvailable) {
                        CalendarEventRepository.Outcome.EventRemoved(cEvent)
                    } else {
                        CalendarEventRepository.Outcome.EventLoaded(cEvent)
                    }
                }
                "UserAddedToWaitingList" -> CalendarEventRepository.Outcome.EventBooked(cEvent)

                else -> CalendarEventRepository.Outcome.EventWaitlisted(cEvent)
            }
        )
    )
}
