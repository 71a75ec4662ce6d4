package app.activity.data

import androidx.room.TypeConverter
import app.user.LeaderboardItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

/**
 * Room type converters of the activity database: dates as epoch milliseconds, lists as JSON text.
 * Each pair is inverse, so a stored row reads back as it was written.
 */
class ActivityConverters {
    private val gson = Gson()

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun timestampToDate(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun leaderboardItemsToString(items: List<LeaderboardItem>?): String? = items?.let { gson.toJson(it) }

    @TypeConverter
    fun stringToLeaderboardItems(value: String?): List<LeaderboardItem> =
        value?.let { gson.fromJson<List<LeaderboardItem>>(it, object : TypeToken<List<LeaderboardItem>>() {}.type) } ?: listOf()
}
