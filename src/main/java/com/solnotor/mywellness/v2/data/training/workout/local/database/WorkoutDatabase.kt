/*
 * Gives the process one WorkoutDatabase, built on the first request and reused after that.
 * getWorkoutDao is its only entry point to the equipment data.
 */
package com.solnotor.mywellness.v2.data.training.workout.local.database

import android.content.Context
import androidx.room.RoomDatabase
import app.equipment4.EquipmentSync
import database.DatabaseBuilder

abstract class WorkoutDatabase : RoomDatabase() {
    abstract fun getWorkoutDao(): EquipmentSync

    companion object {
        @Volatile
        private var INSTANCE: WorkoutDatabase? = null

        fun getDatabase(context: Context): WorkoutDatabase {
            // The lock is taken only while no instance exists, and the inner check returns an
            // instance built by a thread that held the lock first.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                var database = DatabaseBuilder.build(context, WorkoutDatabase::class.java, "WorkoutDatabase")
                // If the database can't be built, delete the file and build it again
                if (database == null) {
                    context.deleteDatabase("WorkoutDatabase")
                    database = DatabaseBuilder.build(context, WorkoutDatabase::class.java, "WorkoutDatabase", true)
                }
                // If the retry also returns null, the non-null assertion throws and INSTANCE stays
                // null, so the next call tries the whole build again.
                database!!.also {
                    INSTANCE = it
                }
            }
        }
    }
}
