package com.solnotor.mywellness.v2.data.training.workout.local

import android.content.Context
import android.content.SharedPreferences
import app.training.model.Equipment
import app.training.model.EquipmentTags
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

/**
 * The facility's equipment and equipment tags as last fetched, kept in the preferences as JSON,
 * with the time the equipment list was last stored.
 */
class WorkoutStorage(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("preferences_workout", Context.MODE_PRIVATE)

    private val gson = Gson()

    /** Null until tags are stored. */
    var equipmentTags: EquipmentTags?
        get() = preferences.getString(KEY_EQUIPMENT_TAGS, null)?.let { gson.fromJson(it, EquipmentTags::class.java) }
        set(value) {
            preferences.edit().putString(KEY_EQUIPMENT_TAGS, value?.let { gson.toJson(it) }).apply()
        }

    /** Null until a list is stored. */
    var equipments: List<Equipment>?
        get() = preferences.getString(KEY_EQUIPMENTS, null)?.let {
            gson.fromJson<List<Equipment>>(it, object : TypeToken<List<Equipment>>() {}.type)
        }
        set(value) {
            preferences.edit().putString(KEY_EQUIPMENTS, value?.let { gson.toJson(it) }).apply()
        }

    /** When the equipment list was last stored; null before the first time. */
    val lastUpdateEquipments: Date?
        get() = if (preferences.contains(KEY_EQUIPMENTS_UPDATED)) Date(preferences.getLong(KEY_EQUIPMENTS_UPDATED, 0)) else null

    /** Marks the equipment list as stored now. */
    fun setEquipmentsUpdated() {
        preferences.edit().putLong(KEY_EQUIPMENTS_UPDATED, System.currentTimeMillis()).apply()
    }

    companion object {
        private const val KEY_EQUIPMENT_TAGS = "equipment_tags"
        private const val KEY_EQUIPMENTS = "equipments"
        private const val KEY_EQUIPMENTS_UPDATED = "equipments_updated"
    }
}
