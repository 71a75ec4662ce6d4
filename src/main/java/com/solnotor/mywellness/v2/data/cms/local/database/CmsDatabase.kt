package com.solnotor.mywellness.v2.data.cms.local.database

import android.content.Context
import androidx.room.RoomDatabase
import database.DatabaseBuilder
import equipment.EquipmentSource

abstract class CmsDatabase : RoomDatabase() {
    abstract fun getCmsDao(): EquipmentSource?

    companion object {
        @Volatile
        private var INSTANCE: CmsDatabase? = null

        fun getDatabase(context: Context): CmsDatabase {
            // The lock is taken only while INSTANCE is still null, and @Volatile makes the stored
            // instance visible across threads.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                var database = DatabaseBuilder.build(context, CmsDatabase::class.java, "CmsDatabase")
                // If the database can't be built, delete the file and build it again
                if (database == null) {
                    context.deleteDatabase("CmsDatabase")
                    // Only this retry passes true, and only after the old file is deleted.
                    database = DatabaseBuilder.build(context, CmsDatabase::class.java, "CmsDatabase", true)
                }
                // Throws if the retry also returns null, leaving INSTANCE null for the next call.
                database!!.also { INSTANCE = it }
            }
        }
    }
}
