/*
 * Shows a mutable list of ClassScheduleItem rows, each bound into a CalendarEventView with the
 * calendar button off. The adapter edits that list in place, then redraws everything, so a
 * subclass holding the same list sees each change.
 */
package schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import calendar.ClassScheduleItem
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView

open class CalendarEventAdapter(
    private val classes: MutableList<ClassScheduleItem>,
    private val listener: CalendarEventView.CalendarEventListener
) : RecyclerView.Adapter<CalendarEventAdapter.CalendarEventHolder>() {

    inner class CalendarEventHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val eventView: CalendarEventView = itemView.findViewById(R.id.viewCalendarEvent)
    }

    override fun onBindViewHolder(holder: CalendarEventHolder, position: Int) {
        val item = classes[position]
        holder.eventView.bind(item.event, enableCalendarButton = false, listener = listener, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarEventHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_schedule_class, parent, false)
        return CalendarEventHolder(view)
    }

    fun updateEvent(event: CalendarEvent) {
        // Matches on calendarId and only the first match is replaced; an unknown id changes
        // nothing and triggers no refresh.
        val e = classes.firstOrNull { it.event.calendarId == event.calendarId }
        if (e != null) {
            e.event = event
            notifyDataSetChanged()
        }
    }

    fun replaceClasses(classes: List<ClassScheduleItem>) {
        // Clears and refills the same list instead of assigning a new one, so ClassHeaderAdapter,
        // which keeps its own reference to this list, still sees the current rows.
        this.classes.clear()
        this.classes.addAll(classes)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return classes.size
    }
}
