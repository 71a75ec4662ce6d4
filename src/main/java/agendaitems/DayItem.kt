package agendaitems

import java.util.Date

/**
 * The day a page of the agenda pager shows.
 */
data class DayItem(val date: Date)
