/*
 * Renders one agenda day cell through the ItemViewHandler callbacks: createItemHolder inflates the
 * day layout into a DayViewHolder, whose init paints fixed colours once, and bindItemHolder
 * refills it from an AgendaItem. Colours come from one of two palettes, picked by reading
 * FacilitySession.enabled at each bind. Because holders are recycled, each bind path sets every
 * visibility plus the day text style and colour, so nothing leaks from a previously bound item.
 */
package history

import agendaitems.AgendaItem
import agenda.ItemViewHandler
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getBrandColor
import app.extensions.getHighlightColor
import app.extensions.getPrimaryColor
import app.facility.FacilitySession
import app.prefs.dateFormatted
import app.prefs.getColorCompat
import app.prefs.getCalendarField
import app.prefs.hide
import app.prefs.show
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle
import java.util.Calendar
import ui.style.TextStyleHelper

class AgendaAdapter(context: Context) : ItemViewHandler {
    /**
     * Read once when the adapter is built; an adapter that outlives a year change keeps comparing
     * against the old year.
     */
    private val currentYear = Calendar.getInstance()[Calendar.YEAR]
    /**
     * All four palette colours are resolved once from the constructing context, not per bind.
     */
    private val facilityPrimaryColor: Int = context.getColorCompat(R.color.color_facility_primary)
    private val facilitySecondaryColor: Int = context.getColorCompat(R.color.color_facility_secondary)
    private val mainColor: Int = context.getColorCompat(R.color.main_colour)
    private val accentColor: Int = context.getColorCompat(R.color.accent_colour)

    override fun createItemHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return DayViewHolder(layoutInflater.inflate(com.solnotor.clubcoops.results.R.layout.calgenda_item_day, parent, false))
    }

    override fun bindItemHolder(item: AgendaItem, holder: RecyclerView.ViewHolder) {
        // Assumes the holder came from createItemHolder; any other holder type throws
        // ClassCastException.
        val dayHolder = holder as DayViewHolder
        dayHolder.dayView.text = item.date.getCalendarField(Calendar.DAY_OF_MONTH).toString()
        // Month and year labels appear only on the first day of a month, and the year only when it
        // differs from currentYear, e.g. day 1 of a month in another year shows "1", the month
        // abbreviation and that year.
        if (item.date.getCalendarField(Calendar.DAY_OF_MONTH) == 1) {
            dayHolder.monthView.visibility = View.VISIBLE
            dayHolder.monthView.text = item.date.dateFormatted("MMM")
            val year = item.date.getCalendarField(Calendar.YEAR)
            if (year != currentYear) {
                dayHolder.yearView.visibility = View.VISIBLE
                dayHolder.yearView.text = year.toString()
            } else {
                dayHolder.yearView.visibility = View.GONE
            }
        } else {
            dayHolder.monthView.visibility = View.GONE
            dayHolder.yearView.visibility = View.GONE
        }
        // Today's cell never shows month or year, even on the first of the month, overriding the
        // labels set above.
        if (item.isToday) {
            dayHolder.monthView.visibility = View.GONE
            dayHolder.yearView.visibility = View.GONE
        }
        // Today's styling is applied first; if the item is also selected, the next block reapplies
        // it with a bold day number, so selection wins.
        if (item.isToday) {
            TextStyleHelper.applyStyle(dayHolder.dayView, MyWellnessStyle.StyleValue.Standard)
            dayHolder.todayView.show()
            if (!FacilitySession.enabled) {
                dayHolder.todayView.setBackgroundColor(accentColor)
                dayHolder.dayView.setTextColor(mainColor)
                dayHolder.eventsView.setBackgroundColor(mainColor)
            } else {
                dayHolder.todayView.setBackgroundColor(facilityPrimaryColor)
                dayHolder.dayView.setTextColor(facilitySecondaryColor)
                dayHolder.eventsView.setBackgroundColor(facilitySecondaryColor)
            }
        }
        if (item.isSelected) {
            TextStyleHelper.applyStyle(dayHolder.dayView, MyWellnessStyle.StyleValue.StandardBold)
            dayHolder.todayView.show()
            if (FacilitySession.enabled) {
                dayHolder.todayView.setBackgroundColor(facilityPrimaryColor)
                dayHolder.dayView.setTextColor(facilitySecondaryColor)
                dayHolder.eventsView.setBackgroundColor(facilitySecondaryColor)
            } else {
                dayHolder.todayView.setBackgroundColor(accentColor)
                dayHolder.dayView.setTextColor(mainColor)
                dayHolder.eventsView.setBackgroundColor(mainColor)
            }
        } else if (!item.isToday) {
            TextStyleHelper.applyStyle(dayHolder.dayView, MyWellnessStyle.StyleValue.Standard)
            dayHolder.todayView.hide()
            if (FacilitySession.enabled) {
                dayHolder.dayView.setTextColor(facilitySecondaryColor)
                dayHolder.eventsView.setBackgroundColor(facilitySecondaryColor)
            } else {
                dayHolder.dayView.setTextColor(accentColor)
                dayHolder.eventsView.setBackgroundColor(facilityPrimaryColor)
            }
        }
        // The events marker shows whenever the item has at least one event.
        if (item.events.isEmpty()) {
            dayHolder.eventsView.visibility = View.GONE
        } else {
            dayHolder.eventsView.visibility = View.VISIBLE
        }
    }

    class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dayView: TextView = itemView.findViewById(com.solnotor.clubcoops.results.R.id.item_day)
        val monthView: TextView = itemView.findViewById(com.solnotor.clubcoops.results.R.id.item_month)
        val yearView: TextView = itemView.findViewById(com.solnotor.clubcoops.results.R.id.item_year)
        val eventsView: View = itemView.findViewById(com.solnotor.clubcoops.results.R.id.item_events)
        val todayView: View = itemView.findViewById(com.solnotor.clubcoops.results.R.id.item_today)

        /**
         * Sets what bind never touches: background, month and year text colour, and the events
         * tint; the day text colour set here is replaced by every bind.
         */
        init {
            val context = itemView.context
            itemView.setBackgroundColor(context.getPrimaryColor())
            val brandColor = context.getBrandColor()
            val highlightColor = context.getHighlightColor()
            dayView.setTextColor(brandColor)
            monthView.setTextColor(brandColor)
            yearView.setTextColor(brandColor)
            // foregroundTintList needs API 23, so older devices keep the layout's default tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                eventsView.foregroundTintList = ColorStateList.valueOf(highlightColor)
            }
        }
    }
}
