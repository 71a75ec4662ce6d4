package calendarapi

import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.NotifyUserInput
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BookInput
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventInput
import com.solnotor.mywellness.sdk.android.apis.client.core.model.UnbookInput

/**
 * Wraps the raw calendar service (CalendarApiClient.rawService): the ids the calls' paths carry
 * are taken from their inputs.
 */
class RawCalendarApi(private val service: CalendarClassRaw) {

    suspend fun searchEvents(input: SearchEventInput) = service.searchEvents(input.facilityId ?: "", input)

    suspend fun book(input: BookInput) = service.book(input.classId, input)

    suspend fun unBook(input: UnbookInput) = service.unBook(input.classId, input)

    suspend fun notifyUser(input: NotifyUserInput) = service.notifyUser(input.eventId, input)
}
