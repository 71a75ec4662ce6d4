package app.calendar.dao

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

/**
 * Room type converters of the timetable filters: dates as epoch millis, lists as JSON arrays and
 * the virtual type as its text. A NULL column reads back as an empty list or an empty type.
 */
class CalendarFilterConverters {
    private val gson = Gson()

    fun dateToTimestamp(date: Date?): Long? = date?.time

    fun timestampToDate(value: Long?): Date? = value?.let { Date(it) }

    fun fromStringList(list: List<String>?): String? = list?.let { gson.toJson(it) }

    fun toStringList(value: String?): List<String> =
        value?.let { gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) } ?: emptyList()

    fun fromIntList(list: List<Int>?): String? = list?.let { gson.toJson(it) }

    fun toIntList(value: String?): List<Int> =
        value?.let { gson.fromJson<List<Int>>(it, object : TypeToken<List<Int>>() {}.type) } ?: emptyList()

    fun fromVirtualType(virtualType: String?): String? = virtualType

    fun toVirtualType(value: String?): String = value ?: ""
}
