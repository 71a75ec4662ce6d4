/*
 * Descriptor lists are written row by row inside one transaction through write, so a list is
 * stored whole or not at all. Reads go through read, which maps every cursor row and closes the
 * cursor. Categories are stored separately and joined back by matching type name when descriptors
 * are read. Measurement descriptors keep their biometric list as Gson JSON text. Favourites live
 * only in a string set in preferences and never touch the database.
 */
package com.solnotor.mywellness.myprogress.data.local

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.biometric.BiometricCategory
import app.biometric.BiometricDescriptor
import app.biometric.MeasurementDescriptor
import app.prefs.SharedPreferenceLiveData
import app.prefs.StringSetSharedPreferenceLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.myprogress.data.local.database.ProgressDatabase
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricCategoryTypes

/**
 * The user's measures kept on the device: the biometric categories, measurement descriptors and
 * biometric descriptors of the last sync (ProgressDatabase's tables, each insert replacing rows with
 * the same key) and the measures marked as favourite (preferences).
 */
class MeasuresStorage(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    private val database = ProgressDatabase.getDatabase(context)

    private val gson = Gson()

    /**
     * The preferences set is copied into a new HashSet, so callers never modify the instance that
     * SharedPreferences returned.
     */
    private val favoriteIds: Set<String>
        get() = HashSet(preferences.getStringSet(KEY_FAVORITES, emptySet()) ?: emptySet())

    /** Marks or unmarks a measure as favourite; returns whether the write succeeded. */
    fun favorite(measureId: String, favorite: Boolean): Boolean {
        // Adding an id that is already present, or removing one that is absent, leaves the set
        // unchanged but still writes it.
        val favorites = favoriteIds.toMutableSet()
        if (favorite) favorites.add(measureId) else favorites.remove(measureId)
        // commit writes synchronously and returns false when the write fails, and that result is
        // what favorite returns.
        return preferences.edit().putStringSet(KEY_FAVORITES, favorites).commit()
    }

    fun isFavorite(measureId: String): Boolean = measureId in favoriteIds

    /**
     * This is a LiveData over the same key, so every change made by favorite reaches its
     * observers.
     */
    fun getFavorites(): SharedPreferenceLiveData<Set<String>> =
        StringSetSharedPreferenceLiveData(preferences, KEY_FAVORITES, emptySet())

    fun insertCategories(categories: List<BiometricCategory>) = write { db ->
        categories.forEach {
            // Only the category's type name is stored, and readers use it as the join key.
            db.insert("BiometricCategory", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                put("name", it.name)
                put("type", it.type.name)
                put("pictureUrl", it.pictureUrl)
            })
        }
    }

    fun insertMeasurementDescriptors(measurements: List<MeasurementDescriptor>) = write { db ->
        measurements.forEach {
            db.insert("MeasurementDescriptor", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                put("id", it.id)
                put("name", it.name)
                // The nested biometrics become one JSON text column, which
                // getMeasurementDescriptors parses back with a List<BiometricDescriptor>
                // TypeToken.
                put("biometrics", gson.toJson(it.biometrics))
                // A missing category is stored as NULL, and on read no type name equals NULL, so
                // the category comes back null.
                put("category", it.category?.type?.name)
                put("pictureUrl", it.pictureUrl)
            })
        }
    }

    fun insertBiometricDescriptors(biometrics: List<BiometricDescriptor>) = write { db ->
        biometrics.forEach {
            db.insert("BiometricDescriptor", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                put("id", it.id)
                put("name", it.name)
                put("unit", it.unit.name)
                put("category", it.category?.type?.name)
                put("increment", it.increment)
                put("pictureUrl", it.pictureUrl)
                put("rangeMin", it.rangeMin)
                put("rangeMax", it.rangeMax)
                put("idealRangeMin", it.idealRangeMin)
                put("idealRangeMax", it.idealRangeMax)
                put("unitString", it.unitString)
            })
        }
    }

    /**
     * A row with a NULL name, type or pictureUrl throws from !!, and a type name that
     * BiometricCategoryTypes lacks throws from valueOf.
     */
    fun getCategories(): List<BiometricCategory> = read("SELECT * FROM BiometricCategory") { it.category() }

    fun getMeasurementDescriptors(): List<MeasurementDescriptor> {
        // Categories are read once, before the descriptors, so each row's category is a lookup in
        // memory. For example, a row whose category text is the name of a stored type gets that
        // BiometricCategory object.
        val categories = getCategories()
        return read("SELECT * FROM MeasurementDescriptor") { c ->
            MeasurementDescriptor(
                c.text("id")!!,
                c.text("name")!!,
                gson.fromJson(c.text("biometrics"), object : TypeToken<List<BiometricDescriptor>>() {}.type),
                categories.firstOrNull { it.type.name == c.text("category") },
                c.text("pictureUrl")!!
            )
        }
    }

    /** The stored biometric; one that carries only its id when the last sync brought none. */
    fun getBiometricDescriptor(id: String): BiometricDescriptor {
        // The query may return no rows, in which case firstOrNull yields null and the id-only
        // descriptor is returned.
        val categories = getCategories()
        return read("SELECT * FROM BiometricDescriptor WHERE id = ?", id) { c ->
            BiometricDescriptor(
                id = c.text("id")!!,
                name = c.text("name")!!,
                unit = MeasurementUnitTypes.valueOf(c.text("unit")!!),
                category = categories.firstOrNull { it.type.name == c.text("category") },
                increment = c.number("increment")!!,
                pictureUrl = c.text("pictureUrl")!!,
                rangeMin = c.number("rangeMin")!!,
                rangeMax = c.number("rangeMax")!!,
                idealRangeMin = c.number("idealRangeMin"),
                idealRangeMax = c.number("idealRangeMax")
            ).apply { unitString = c.text("unitString")!! }
        }.firstOrNull() ?: BiometricDescriptor(id = id)
    }

    /**
     * Columns are looked up by name, so the column order of SELECT * does not matter.
     */
    private fun Cursor.category() =
        BiometricCategory(text("name")!!, BiometricCategoryTypes.valueOf(text("type")!!), text("pictureUrl")!!)

    /**
     * NULL comes back as null instead of the cursor's empty or zero value, which leaves each
     * caller to choose between !! and a nullable field.
     */
    private fun Cursor.text(column: String): String? =
        getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

    /**
     * idealRangeMin and idealRangeMax keep a NULL as null here, while the other numeric columns
     * throw on it through !!.
     */
    private fun Cursor.number(column: String): Double? =
        getColumnIndexOrThrow(column).let { if (isNull(it)) null else getDouble(it) }

    private fun write(block: (androidx.sqlite.db.SupportSQLiteDatabase) -> Unit) {
        // runInTransaction commits only if the block finishes; an exception rolls back every row
        // inserted so far in that call.
        database.runInTransaction { block(database.openHelper.writableDatabase) }
    }

    /**
     * The vararg args bind the query's ? placeholders in order. The sequence pulls rows until
     * moveToNext returns false, and use closes the cursor even if row throws.
     */
    private fun <T> read(sql: String, vararg args: String, row: (Cursor) -> T): List<T> =
        database.openHelper.readableDatabase.query(sql, args).use { c ->
            generateSequence { if (c.moveToNext()) row(c) else null }.toList()
        }

    companion object {
        /**
         * The preferences file name and key are fixed, so favourites persist across app launches.
         */
        private const val FILE_NAME = "measures"
        private const val KEY_FAVORITES = "favorite_measures"
    }
}
