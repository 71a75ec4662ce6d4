package agendaitems

/**
 * One page of the agenda pager: a day and its events, empty when nothing happens that day.
 */
data class DayEvents(val day: DayItem, val events: List<EventItem>)
