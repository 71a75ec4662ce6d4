package com.solnotor.mywellness.v2.data.calendar.local.model

import java.util.Date

/**
 * A saved timetable filter: the facilities, classes, trainers, rooms and start times a user picked,
 * stored as one row of the CalendarEventFilter table.
 */
class CalendarEventFilter {
    var id: String = ""
    var name: String = ""
    var isEditable: Boolean = true
    var lastAppliedDate: Date? = null
    var facilitiesId: List<String> = emptyList()
    var classes: List<String> = emptyList()
    var trainers: List<String> = emptyList()
    var rooms: List<String> = emptyList()
    var times: List<Int> = emptyList()
    var virtualType: String = ""
}
