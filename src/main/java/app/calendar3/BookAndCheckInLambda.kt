package app.calendar3

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow
import app.resource.Resource
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import kotlinx.coroutines.flow.first

internal suspend fun LiveDataScope<Resource<CalendarEventRepository.Outcome>>.bookAndCheckIn(
    repository: CalendarEventRepository,
    event: CalendarEvent,
    confirm: Boolean
) {
    // Null and loading values are skipped, so only a finished result is handled. The booking is
    // awaited here: the liveData block must still be running when it emits, or the emit is dropped.
    val resource = repository.book(event, null, confirm).asFlow().first { it != null && it.status != Status.LOADING }
    val data = resource.data
    // Only EventRemoved goes on to check-in, whose LiveData replaces this source. Every other
    // result, the waiting list's EventBooked too, is passed on unchanged.
    if (data is CalendarEventRepository.Outcome.EventRemoved) {
        emitSource(CalendarEventRepository.checkInAccess(repository, data!!.event))
    } else {
        emit(resource)
    }
}
