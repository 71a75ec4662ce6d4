package app.cache

import com.google.gson.Gson

/**
 * Moves a model in and out of its cache record: the whole model is kept as JSON in the record's
 * external key, so toModel gives back every field, not only those the record has columns for.
 */
object ModelMapper {
    private val gson = Gson()

    /**
     * The model stored in the record, or null when none was applied.
     */
    @JvmStatic
    fun <T> toModel(record: Cacheable<T>, type: Class<T>): T? {
        val json = record.externalKey ?: return null
        return gson.fromJson(json, type)
    }

    @JvmStatic
    fun <T> applyModel(record: Cacheable<T>, model: T) {
        record.externalKey = gson.toJson(model)
    }
}
