/*
 * Holds a single process-wide Room database for calendar filters and hands out its filter DAO. The
 * first caller of getDatabase builds and caches it under a lock on the companion object, and
 * callers after that reuse the cached field.
 */
package com.solnotor.mywellness.v2.data.calendar.local.database

import android.content.Context
import androidx.room.RoomDatabase
import app.calendar.dao.CalendarFilterRepository
import database.DatabaseBuilder

abstract class FiltersDatabase : RoomDatabase() {
    abstract fun getFiltersDao(): CalendarFilterRepository?

    companion object {
        // Volatile so that the unlocked read at the start of getDatabase sees an instance another
        // thread wrote inside the lock.
        @Volatile
        private var INSTANCE: FiltersDatabase? = null

        fun getDatabase(context: Context): FiltersDatabase {
            return INSTANCE ?: synchronized(this) {
                // This return leaves getDatabase itself, because synchronized and let are inline,
                // so a waiting thread skips the build.
                INSTANCE?.let { return it }
                var database = DatabaseBuilder.build(context, FiltersDatabase::class.java, "FiltersDatabase")
                // If the database can't be built, delete the file and build it again
                if (database == null) {
                    context.deleteDatabase("FiltersDatabase")
                    database = DatabaseBuilder.build(context, FiltersDatabase::class.java, "FiltersDatabase", true)
                }
                database!!.also { INSTANCE = it }
            }
        }
    }
}
