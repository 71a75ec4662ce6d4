package history

import agenda.AgendaViewHandler
import agendaitems.DayItem
import agendaitems.EventItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import java.text.DateFormat

/**
 * The rows of a page of the history agenda (agenda.AgendaAdapter): the day, a line for a day with
 * nothing done, and a row per history event (its activity's name and day), which opens the activity
 * (onOpen) and whose Share opens the activity's share card (onShare).
 */
class HistoryAgendaViewHandler(
    private val onOpen: (Activity) -> Unit,
    private val onShare: (Activity) -> Unit
) : AgendaViewHandler {

    private val dayFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun createDayHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        Holder(TextView(parent.context))

    override fun createEmptyHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        Holder(TextView(parent.context).apply { setText(R.string.daily_activities_none) })

    override fun createEventHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        Holder(inflater.inflate(R.layout.item_history_event, parent, false))

    override fun bindDay(day: DayItem, events: List<EventItem>, holder: RecyclerView.ViewHolder) {
        (holder.itemView as TextView).text = dayFormat.format(day.date)
    }

    override fun bindEmptyHolder(holder: RecyclerView.ViewHolder) {
    }

    override fun bindEvent(event: EventItem, holder: RecyclerView.ViewHolder) {
        val activity = (event.resource as HistoryEvent).activity
        holder.itemView.findViewById<TextView>(R.id.historyEventText).text =
            listOfNotNull(activity.name, activity.performedOn?.let(dayFormat::format)).joinToString(" · ")
        holder.itemView.setOnClickListener { onOpen(activity) }
        holder.itemView.findViewById<View>(R.id.historyEventShare).setOnClickListener { onShare(activity) }
    }
}
