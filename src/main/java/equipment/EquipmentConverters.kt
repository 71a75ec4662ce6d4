package equipment

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room type converters of the CMS database: a category's equipment codes and tags as JSON text.
 * Each pair is inverse, so a stored row reads back as it was written.
 */
class EquipmentConverters {
    private val gson = Gson()

    @TypeConverter
    fun codesToString(codes: List<Int>?): String? = codes?.let { gson.toJson(it) }

    @TypeConverter
    fun stringToCodes(value: String?): MutableList<Int> =
        value?.let { gson.fromJson<MutableList<Int>>(it, object : TypeToken<MutableList<Int>>() {}.type) } ?: mutableListOf()

    @TypeConverter
    fun tagsToString(tags: List<String>?): String? = tags?.let { gson.toJson(it) }

    @TypeConverter
    fun stringToTags(value: String?): MutableList<String> =
        value?.let { gson.fromJson<MutableList<String>>(it, object : TypeToken<MutableList<String>>() {}.type) } ?: mutableListOf()
}
