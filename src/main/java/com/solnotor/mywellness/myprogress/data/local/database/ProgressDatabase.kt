/*
 * Lazily builds one shared Room database for the progress DAO, with isEncrypted set. It uses a
 * volatile field and a second check inside synchronized, so concurrent first calls build only once
 * and later calls return the cached instance without locking.
 */
package com.solnotor.mywellness.myprogress.data.local.database

import android.content.Context
import androidx.room.RoomDatabase
import progress.ProgressDao
import database.DatabaseBuilder

abstract class ProgressDatabase : RoomDatabase() {

    abstract fun getProgressDao(): ProgressDao

    companion object {
        private const val DATABASE_NAME = "ProgressDatabase"

        @Volatile
        private var INSTANCE: ProgressDatabase? = null

        fun getDatabase(context: Context): ProgressDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return@synchronized it }
                // Both the first attempt and the rebuild pass isEncrypted = true. Only the
                // rebuild, made after the old file is deleted, also sets allowToRecreateDb.
                val db = DatabaseBuilder.build(
                    context,
                    ProgressDatabase::class.java,
                    DATABASE_NAME,
                    isEncrypted = true,
                )
                    ?: run {
                        // The existing database could not be opened: drop it and recreate it
                        context.deleteDatabase(DATABASE_NAME)
                        DatabaseBuilder.build(
                            context,
                            ProgressDatabase::class.java,
                            DATABASE_NAME,
                            isEncrypted = true,
                            allowToRecreateDb = true,
                        )
                    }

                // A null from the rebuild makes !! throw, which leaves INSTANCE null so a later
                // call repeats the delete-and-rebuild path.
                INSTANCE = db!!
                db
            }
    }
}
