/*
 * Keeps one shared Room database for calendar events and exposes its event DAO. getDatabase builds
 * it once through DatabaseBuilder while holding a lock on the companion object, stores it in
 * INSTANCE, and answers later calls from that field without locking.
 */
package com.solnotor.mywellness.v2.data.calendar.local.database

import android.content.Context
import androidx.room.RoomDatabase
import app.calendar.dao.CalendarRepository
import database.DatabaseBuilder

abstract class CalendarEventDatabase : RoomDatabase() {
    abstract fun getCalendarEventDao(): CalendarRepository?

    companion object {
        @Volatile
        private var INSTANCE: CalendarEventDatabase? = null

        fun getDatabase(context: Context): CalendarEventDatabase {
            return INSTANCE ?: synchronized(this) {
                // The second check inside the lock means a thread that waited here returns the
                // instance the thread ahead of it built, so only one instance is ever stored.
                INSTANCE?.let { return it }
                var database = DatabaseBuilder.build(context, CalendarEventDatabase::class.java, "CalendarEventDatabase")
                // If the database can't be built, delete the file and build it again
                if (database == null) {
                    context.deleteDatabase("CalendarEventDatabase")
                    database = DatabaseBuilder.build(context, CalendarEventDatabase::class.java, "CalendarEventDatabase", true)
                }
                database!!.also {
                    INSTANCE = it
                }
            }
        }
    }
}
