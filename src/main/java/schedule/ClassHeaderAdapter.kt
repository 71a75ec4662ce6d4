/*
 * Adds sticky day headers to CalendarEventAdapter: rows whose events start on the same calendar
 * day share a header id, and each header shows that day's date. It keeps its own reference to the
 * list it passes up, so it reads whatever updateEvent and replaceClasses leave there.
 */
package schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calendar.ClassScheduleItem
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView
import app.util2.DateFormatter
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import java.util.Calendar

class ClassHeaderAdapter(values: MutableList<ClassScheduleItem>,
                         listener: CalendarEventView.CalendarEventListener):
    CalendarEventAdapter(values, listener), StickyRecyclerHeadersAdapter<ClassHeaderAdapter.ClassHeaderHolder> {

    inner class ClassHeaderHolder(mView: View): RecyclerView.ViewHolder(mView) {
        val textView: TextView = mView.findViewById(R.id.textClassHeader)
    }

    private val classes = values

    override fun getHeaderId(position: Int): Long {
        val c = Calendar.getInstance()
        // Every event must have a startDate, or this throws. The id is year * 1000 + day of year
        // in the default time zone, e.g. year 7, day 45 gives 7045; day of year stays below 1000,
        // so each day gets its own id.
        c.time = classes[position].event.startDate!!
        return c.get(Calendar.YEAR) * 1000L + c.get(Calendar.DAY_OF_YEAR)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): ClassHeaderHolder {
        return ClassHeaderHolder(
            LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_schedule_class_header, parent, false))
    }

    override fun onBindHeaderViewHolder(holder: ClassHeaderHolder?, position: Int) {
        val view = holder?.textView
        if (view != null) {
            val d = classes[position]
            // The quoted comma is literal, so the header reads month, day, comma, weekday.
            view.text = DateFormatter.format(d.event.startDate, "MMM dd',' EEE")
        }
    }
}
