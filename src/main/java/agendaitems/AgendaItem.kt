package agendaitems

import agenda.Resource
import java.util.Date

/**
 * One cell of the day strip: its date, the resources on that day and whether it is today or the
 * selected day.
 */
data class AgendaItem(
    val date: Date,
    val events: List<Resource>,
    val isToday: Boolean,
    val isSelected: Boolean
)
