package execution

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

/**
 * Where a class event is carried out: a live-streamed event is Live, a virtual (self-started)
 * one is OnDemand, any other takes place in the club.
 */
object ExecutionModeResolver {

    fun resolve(event: CalendarEvent): ExecutionMode = when {
        event.live -> ExecutionMode.Live
        event.virtual -> ExecutionMode.OnDemand
        else -> ExecutionMode.InClub
    }
}
