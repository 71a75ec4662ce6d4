/*
 * Callbacks that AgendaAdapter uses to build a day page. Each create method returns a holder whose
 * itemView is added to the page's LinearLayout, and the matching bind method then fills it.
 */
package agenda

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import agendaitems.DayItem
import agendaitems.EventItem

interface AgendaViewHandler {
    fun createDayHolder( inflater: LayoutInflater, parent: ViewGroup ): RecyclerView.ViewHolder

    fun createEmptyHolder( inflater: LayoutInflater, parent: ViewGroup ): RecyclerView.ViewHolder

    fun createEventHolder( inflater: LayoutInflater, parent: ViewGroup ): RecyclerView.ViewHolder

    /**
     * Receives the day's whole event list, which may be empty.
     */
    fun bindDay( day: DayItem, events: List<EventItem>, holder: RecyclerView.ViewHolder )

    fun bindEmptyHolder( holder: RecyclerView.ViewHolder )

    fun bindEvent( event: EventItem, holder: RecyclerView.ViewHolder )
}
