package agendaitems

import agenda.Resource

/**
 * One event listed on an agenda page.
 */
data class EventItem(val resource: Resource)
