package com.solnotor.mywellness.v2.features.classes.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.util2.DateFormatter
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

/**
 * One class of a schedule row: its day (when asked for), start and end time, name, staff and room,
 * and a button that hands the class on to be added to the device calendar.
 */
class CalendarEventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface CalendarEventListener {
        fun onCalendarEventSelected(event: CalendarEvent)
        fun onAddToCalendar(event: CalendarEvent)
    }

    private val dayText: TextView
    private val timeText: TextView
    private val nameText: TextView
    private val infoText: TextView
    private val calendarButton: ImageButton

    init {
        LayoutInflater.from(context).inflate(R.layout.view_calendar_event, this, true)
        dayText = findViewById(R.id.calendar_event_day)
        timeText = findViewById(R.id.calendar_event_time)
        nameText = findViewById(R.id.calendar_event_name)
        infoText = findViewById(R.id.calendar_event_info)
        calendarButton = findViewById(R.id.calendar_event_add_to_calendar)
    }

    /**
     * Binds the event and the listener anew, so a recycled row reports the event it now shows. The
     * day is shown only with showDay (a list with date headers leaves it out).
     */
    fun bind(event: CalendarEvent, enableCalendarButton: Boolean, listener: CalendarEventListener, showDay: Boolean) {
        dayText.visibility = if (showDay) VISIBLE else GONE
        dayText.text = DateFormatter.format(event.startDate, "EEE dd MMM")
        timeText.text = DateFormatter.format(event.startDate, "HH:mm") + " - " + DateFormatter.format(event.endDate, "HH:mm")
        nameText.text = event.name
        infoText.text = listOf(event.staffName, event.room).filter { it.isNotEmpty() }.joinToString(" · ")
        calendarButton.isEnabled = enableCalendarButton
        setOnClickListener { listener.onCalendarEventSelected(event) }
        calendarButton.setOnClickListener { listener.onAddToCalendar(event) }
    }
}
