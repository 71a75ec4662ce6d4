package app.calendar.dao

import calendar.DayData
import com.google.gson.Gson
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import java.util.Date

/**
 * Room type converters of the calendar tables: dates as epoch millis, the event's facility as
 * JSON and the event type by name. Each pair round-trips: a value written by one comes back
 * unchanged through the other.
 */
class CalendarEventConverters {
    private val gson = Gson()

    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    fun toTimestamp(date: Date?): Long? = date?.time

    fun facilityToString(facility: DayData?): String? = facility?.let { gson.toJson(it) }

    fun stringToFacility(value: String?): DayData? = value?.let { gson.fromJson(it, DayData::class.java) }

    fun eventTypeToString(eventType: CalendarEvent.EventType?): String? = eventType?.name

    /**
     * A missing or unknown name reads as a class, the model's default type.
     */
    fun stringToEventType(value: String?): CalendarEvent.EventType =
        CalendarEvent.EventType.values().firstOrNull { it.name == value } ?: CalendarEvent.EventType.Class
}
