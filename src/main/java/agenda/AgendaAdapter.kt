/*
 * Shows one page per DayEvents entry in a RecyclerView. Each page is a vertical LinearLayout
 * inside a NestedScrollView, and its rows are rebuilt on every bind. The adapter creates and fills
 * the day header, the empty placeholder and the event rows through the AgendaViewHandler.
 * setHandler must be called before the RecyclerView creates or binds any holder, or an
 * IllegalArgumentException is thrown. setItems swaps the whole list.
 */
package agenda

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import agendaitems.DayEvents

class AgendaAdapter( context: Context ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Starts empty, so the item count is 0 until setItems is called.
     */
    private var items: List<DayEvents> = mutableListOf()
    private var handler: AgendaViewHandler? = null

    fun setHandler(handler: AgendaViewHandler?) {
        this.handler = handler
    }

    fun setItems(items:List<DayEvents>) {
        this.items = items
        // No diff is computed, so every visible page is rebound.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view tree is built in code, and onBindViewHolder expects the LinearLayout as child 0 of
     * the scroll view.
     */
    private class DayHolder(context: Context): RecyclerView.ViewHolder(
        NestedScrollView(context).also {
            it.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            it.addView( LinearLayout(context).also {
                    it1 -> it1.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
                it1.orientation = LinearLayout.VERTICAL
            }
            )
        }
    )

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val handler = handler ?:
        throw IllegalArgumentException("AgendaViewHandler is null" )
        val dayEvents = items[position]
        val nsv = viewHolder.itemView as NestedScrollView
        val ll = nsv.getChildAt( 0 ) as LinearLayout
        // A recycled page still holds the previous day's rows, so it is cleared before new rows
        // are added.
        ll.removeAllViews()
        // New inner holders are created on every bind and are never reused. The header is added
        // first, then the rows.
        val dayHolder = handler.createDayHolder(inflater, ll )
        ll.addView( dayHolder.itemView )
        handler.bindDay( dayEvents.day, dayEvents.events, dayHolder)
        // A day with no events gets one placeholder. For example, a day with 3 events ends with 4
        // children: the header plus 3 rows.
        if (dayEvents.events.isEmpty()) {
            val emptyHolder = handler.createEmptyHolder(inflater,ll)
            ll.addView( emptyHolder.itemView )
            handler.bindEmptyHolder(emptyHolder)
        }
        else {
            dayEvents.events.forEach { eventItem ->
                val eventHolder =
                    handler.createEventHolder(inflater, ll)
                ll.addView(eventHolder.itemView)
                handler.bindEvent(eventItem, eventHolder)
            }
        }
    }

    // Each day page is a scrollable vertical list filled in onBindViewHolder
    override fun onCreateViewHolder(parent: ViewGroup,
                                     viewType: Int): RecyclerView.ViewHolder
    {
        // The handler is checked here as well, so a missing handler fails as soon as the holder is
        // created.
        val localHandler = handler
        if (localHandler==null)
            throw IllegalArgumentException("AgendaViewHandler is null" )

        return DayHolder( parent.context )
    }
}
