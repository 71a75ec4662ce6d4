package com.solnotor.mywellness.v2.data.training.workout.local

import android.content.Context
import android.content.SharedPreferences
import app.training.model.Equipment
import app.training.model.EquipmentTags
import com.solnotor.mywellness.v2.data.training.workout.local.database.WorkoutDatabase
import java.util.Date

/**
 * The facility's equipment and equipment tags as last fetched, kept in WorkoutDatabase through its
 * DAO, and the time the equipment list was last stored, kept in the preferences. Room refuses
 * queries on the main thread, so callers use it from a background thread.
 */
class WorkoutStorage(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("preferences_workout", Context.MODE_PRIVATE)

    private val database = WorkoutDatabase.getDatabase(context)

    /** Null until tags are stored. */
    var equipmentTags: EquipmentTags?
        get() = database.getWorkoutDao().getEquipmentTags()
        set(value) {
            value?.let { database.getWorkoutDao().setEquipmentTags(it) }
        }

    /** The stored list, which a new list replaces whole. */
    var equipments: List<Equipment>?
        get() = database.getWorkoutDao().getEquipment().filterNotNull()
        set(value) {
            database.getWorkoutDao().updateEquipment(value ?: emptyList())
        }

    /** When the equipment list was last stored; null before the first time. */
    val lastUpdateEquipments: Date?
        get() = if (preferences.contains(KEY_EQUIPMENTS_UPDATED)) Date(preferences.getLong(KEY_EQUIPMENTS_UPDATED, 0)) else null

    /** Marks the equipment list as stored now. */
    fun setEquipmentsUpdated() {
        preferences.edit().putLong(KEY_EQUIPMENTS_UPDATED, System.currentTimeMillis()).apply()
    }

    companion object {
        private const val KEY_EQUIPMENTS_UPDATED = "equipments_updated"
    }
}
