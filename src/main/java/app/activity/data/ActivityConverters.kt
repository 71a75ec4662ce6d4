/*
 * Gives Room a column form for activity field types it cannot store itself: a Date becomes its
 * epoch milliseconds, an enum its constant name, and lists, maps and the category source become
 * JSON text written and read by one shared Gson. Room chooses the pair for a field by the declared
 * parameter and return types, so the two halves of each pair must keep matching types.
 */
package app.activity.data

import androidx.room.TypeConverter
import activity.HrZone
import app.user.LeaderboardItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.sdk.android.common.model.ActivityDay
import com.solnotor.mywellness.sdk.android.training.model.ActivityCategorySource
import com.solnotor.mywellness.sdk.android.training.model.ActivityCategoryTypes
import com.solnotor.mywellness.sdk.android.training.model.DistanceTypes
import com.solnotor.mywellness.sdk.android.training.model.TrackingActivityTypes
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import physical.PhysicalProperty
import java.util.Date

/**
 * Room type converters of the activity database: dates as epoch milliseconds, lists as JSON text.
 * Each pair is inverse, so a stored row reads back as it was written.
 */
class ActivityConverters {
    /**
     * One Gson serves every converter; it has no custom adapters, so a Date nested inside the JSON
     * lists uses Gson's default date text, not epoch milliseconds.
     */
    private val gson = Gson()

    /**
     * Example: a Date one second after the epoch is stored as 1000, and timestampToDate(1000)
     * gives it back; null stays null both ways.
     */
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun timestampToDate(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun leaderboardItemsToString(items: List<LeaderboardItem>?): String? = items?.let { gson.toJson(it) }

    /**
     * A NULL column reads back as an empty list rather than null; the TypeToken carries the
     * element type, so Gson builds LeaderboardItem objects instead of maps.
     */
    @TypeConverter
    fun stringToLeaderboardItems(value: String?): List<LeaderboardItem> =
        value?.let { gson.fromJson<List<LeaderboardItem>>(it, object : TypeToken<List<LeaderboardItem>>() {}.type) } ?: listOf()

    // Enums are stored by name; a name no longer known reads back as null

    @TypeConverter
    fun activityTypeToString(type: Activity.Type?): String? = type?.name

    /**
     * Scanning the names instead of calling valueOf means a renamed or unknown constant never
     * throws while a row is read.
     */
    @TypeConverter
    fun stringToActivityType(value: String?): Activity.Type? =
        value?.let { name -> Activity.Type.values().firstOrNull { it.name == name } }

    @TypeConverter
    fun trackingActivityTypeToString(type: TrackingActivityTypes?): String? = type?.name

    @TypeConverter
    fun stringToTrackingActivityType(value: String?): TrackingActivityTypes? =
        value?.let { name -> TrackingActivityTypes.values().firstOrNull { it.name == name } }

    @TypeConverter
    fun activityCategoryToString(category: ActivityCategoryTypes?): String? = category?.name

    @TypeConverter
    fun stringToActivityCategory(value: String?): ActivityCategoryTypes? =
        value?.let { name -> ActivityCategoryTypes.values().firstOrNull { it.name == name } }

    @TypeConverter
    fun distanceTypeToString(type: DistanceTypes?): String? = type?.name

    @TypeConverter
    fun stringToDistanceType(value: String?): DistanceTypes? =
        value?.let { name -> DistanceTypes.values().firstOrNull { it.name == name } }

    // Lists, maps and nested values are stored as JSON text

    @TypeConverter
    fun physicalPropertiesToString(items: List<PhysicalProperty>?): String? = items?.let { gson.toJson(it) }

    @TypeConverter
    fun stringToPhysicalProperties(value: String?): List<PhysicalProperty> =
        value?.let { gson.fromJson<List<PhysicalProperty>>(it, object : TypeToken<List<PhysicalProperty>>() {}.type) } ?: listOf()

    @TypeConverter
    fun pathToString(items: List<ActivityDay>?): String? = items?.let { gson.toJson(it) }

    @TypeConverter
    fun stringToPath(value: String?): List<ActivityDay> =
        value?.let { gson.fromJson<List<ActivityDay>>(it, object : TypeToken<List<ActivityDay>>() {}.type) } ?: listOf()

    @TypeConverter
    fun hrZonesToString(items: List<HrZone>?): String? = items?.let { gson.toJson(it) }

    @TypeConverter
    fun stringToHrZones(value: String?): List<HrZone> =
        value?.let { gson.fromJson<List<HrZone>>(it, object : TypeToken<List<HrZone>>() {}.type) } ?: listOf()

    /**
     * With element type Any, Gson reads JSON numbers back as Double and objects as maps, so a
     * stored [1, 2] returns as [1.0, 2.0].
     */
    @TypeConverter
    fun powerZonesToString(items: List<Any>?): String? = items?.let { gson.toJson(it) }

    @TypeConverter
    fun stringToPowerZones(value: String?): List<Any> =
        value?.let { gson.fromJson<List<Any>>(it, object : TypeToken<List<Any>>() {}.type) } ?: listOf()

    @TypeConverter
    fun lapsToString(items: List<Int>?): String? = items?.let { gson.toJson(it) }

    /**
     * Here the TypeToken names Int, so a stored [3, 5] returns as Ints.
     */
    @TypeConverter
    fun stringToLaps(value: String?): List<Int> =
        value?.let { gson.fromJson<List<Int>>(it, object : TypeToken<List<Int>>() {}.type) } ?: listOf()

    @TypeConverter
    fun mapToString(map: Map<String, String>?): String? = map?.let { gson.toJson(it) }

    /**
     * A NULL column reads back as an empty map; JSON object keys are strings, so the String keys
     * round-trip unchanged.
     */
    @TypeConverter
    fun stringToMap(value: String?): Map<String, String> =
        value?.let { gson.fromJson<Map<String, String>>(it, object : TypeToken<Map<String, String>>() {}.type) } ?: mapOf()

    @TypeConverter
    fun hrSamplesToString(samples: ActivityCategorySource?): String? = samples?.let { gson.toJson(it) }

    /**
     * Unlike the list readers, a NULL column stays null here, and a plain class token is enough
     * because the type is not generic.
     */
    @TypeConverter
    fun stringToHrSamples(value: String?): ActivityCategorySource? =
        value?.let { gson.fromJson(it, ActivityCategorySource::class.java) }
}
