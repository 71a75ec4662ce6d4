package items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter

/**
 * One timetable filter of the filter sheet: its name, tapped to apply it, and an edit button for
 * the filters the user made. The applied filter shows as selected.
 */
class CalendarEventItem(val filter: CalendarEventFilter, private val listener: Listener) :
    AbstractItem<CalendarEventItem, CalendarEventItem.ViewHolder>() {

    interface Listener {
        fun onEditClicked(filter: CalendarEventFilter)
        fun onSelectClicked(filter: CalendarEventFilter)
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<CalendarEventItem>(view) {
        private val nameText: TextView = itemView.findViewById(R.id.filter_name)
        private val editButton: ImageView = itemView.findViewById(R.id.filter_edit)

        override fun bindView(item: CalendarEventItem, payloads: List<Any>) {
            nameText.text = item.filter.name
            itemView.isSelected = item.isSelected
            editButton.visibility = if (item.filter.isEditable) View.VISIBLE else View.GONE
            itemView.setOnClickListener { item.listener.onSelectClicked(item.filter) }
            editButton.setOnClickListener { item.listener.onEditClicked(item.filter) }
        }

        override fun unbindView(item: CalendarEventItem) {
            itemView.setOnClickListener(null)
            editButton.setOnClickListener(null)
        }
    }

    override fun getType() = R.id.fastadapter_calendar_event_filter_item_id

    override fun getLayoutRes() = R.layout.item_calendar_event_filter

    override fun getViewHolder(view: View) = ViewHolder(view)

    /** Alike only for the same loaded filter, so a reload rebinds the row of an edited filter (its name and rule). */
    override fun equals(other: Any?) = other is CalendarEventItem && other.filter === filter

    companion object {
        /** The filter's id is the identifier, so a filter keeps its row when the list is reloaded. */
        fun create(filters: List<CalendarEventFilter>, listener: Listener): List<CalendarEventItem> =
            filters.map { CalendarEventItem(it, listener).withIdentifier(it.id.hashCode().toLong()) }
    }
}
