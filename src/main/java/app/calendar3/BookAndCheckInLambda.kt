package app.calendar3

import androidx.lifecycle.LiveDataScope
import app.resource.Resource
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun LiveDataScope<Resource<CalendarEventRepository.Outcome>>.bookAndCheckIn(
    repository: CalendarEventRepository,
    event: CalendarEvent,
    confirm: Boolean
) {
    // Null and loading values are skipped, so only a finished result is handled.
    repository.book(event, null, confirm).observeForever { resource ->
        if (resource == null || resource.status == Status.LOADING) {
            return@observeForever
        }
        // emit and emitSource suspend, so the observer callback has to launch a coroutine to call
        // them.
        CoroutineScope(Dispatchers.Main).launch {
            val data = resource.data
            // EventRemoved and EventBooked go on to check-in, whose LiveData replaces this source.
            // Every other result is passed on unchanged.
            if (data is CalendarEventRepository.Outcome.EventRemoved || data is CalendarEventRepository.Outcome.EventBooked) {
                emitSource(CalendarEventRepository.checkInAccess(repository, data!!.event))
            } else {
                emit(resource)
            }
        }
    }
}
