package app.calendar3

import androidx.lifecycle.LiveDataScope
import app.resource.Resource
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import kotlinx.coroutines.CoroutineScope

/**
 * The blocks that CalendarEventRepository hands to liveData/withContext for booking, booking with
 * check-in and marking. Each one runs the matching step (BookEventLambda, BookAndCheckInLambda) or
 * the repository's own LiveData, whose values it passes on.
 */
internal typealias OutcomeBlock = suspend LiveDataScope<Resource<CalendarEventRepository.Outcome>>.() -> Unit

/** Books the place: the booking step of BookEventLambda. */
internal fun BookBlock(
    event: CalendarEvent,
    repository: CalendarEventRepository,
    paymentId: String?,
    exrp: Boolean
): OutcomeBlock = {
    bookEvent(event, repository, paymentId, exrp)
}

/** A user already in the facility books and checks in at once; anyone else only books. */
internal fun BookEventBlock(
    event: CalendarEvent,
    userInFacility: Boolean,
    repository: CalendarEventRepository,
    paymentId: String?,
    exrp: Boolean
): OutcomeBlock = {
    if (userInFacility) {
        emitSource(CalendarEventRepository.bookAndCheckInAccess(repository, event, exrp))
    } else {
        bookEvent(event, repository, paymentId, exrp)
    }
}

/** Runs the book-then-check-in step on the main thread, emitting into the given scope. */
internal fun BookAndCheckInBlock(
    repository: CalendarEventRepository,
    event: CalendarEvent,
    confirm: Boolean,
    scope: LiveDataScope<Resource<CalendarEventRepository.Outcome>>
): suspend CoroutineScope.() -> Unit = {
    scope.bookAndCheckIn(repository, event, confirm)
}

/** A completed event is unmarked; any other is marked as done. */
internal fun ToggleMarkBlock(event: CalendarEvent, repository: CalendarEventRepository): OutcomeBlock = {
    if (event.userStatus == CalendarEvent.UserStatus.Completed) {
        emitSource(CalendarEventRepository.unmarkAccess(repository, event))
    } else {
        emitSource(repository.markAsDone(event))
    }
}
