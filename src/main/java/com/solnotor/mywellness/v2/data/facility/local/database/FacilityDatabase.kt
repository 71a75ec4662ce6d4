/*
 * Serves one shared Room database for facilities and gives access to its facility DAO. getDatabase
 * uses double-checked locking on the companion object, with a volatile INSTANCE, so the database
 * is built at most once and every caller gets that instance.
 */
package com.solnotor.mywellness.v2.data.facility.local.database

import android.content.Context
import androidx.room.RoomDatabase
import database.DatabaseBuilder
import app.facility3.FacilityRepository

abstract class FacilityDatabase : RoomDatabase() {
    abstract fun getFacilityDao(): FacilityRepository?

    companion object {
        @Volatile
        private var INSTANCE: FacilityDatabase? = null

        fun getDatabase(context: Context): FacilityDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                // The first attempt passes no extra flag; only the retry after deleting the file
                // passes true.
                var database = DatabaseBuilder.build(context, FacilityDatabase::class.java, "FacilityDatabase")
                // If the database can't be built, delete the file and build it again
                if (database == null) {
                    context.deleteDatabase("FacilityDatabase")
                    database = DatabaseBuilder.build(context, FacilityDatabase::class.java, "FacilityDatabase", true)
                }
                database!!.also { INSTANCE = it }
            }
        }
    }
}
