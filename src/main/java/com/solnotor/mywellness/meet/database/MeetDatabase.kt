/*
 * Provides one Room database instance for heart rate points, shared across the process and built
 * lazily by getDatabase through DatabaseBuilder. The DAO reads points by an external id and
 * inserts them one at a time. Once the first build succeeds, every later caller gets that same
 * instance.
 */
package com.solnotor.mywellness.meet.database

import android.content.Context
import androidx.room.RoomDatabase
import app.heartrate.HeartRatePoint
import database.DatabaseBuilder

abstract class MeetDatabase : RoomDatabase() {
    abstract fun getHeartRateDao(): HeartRateDao

    abstract class HeartRateDao {
        abstract suspend fun getByExternalId(externalId: String): List<HeartRatePoint>

        abstract suspend fun insert(heartRatePoint: HeartRatePoint)
    }

    companion object {
        private const val DATABASE_NAME = "MeetDatabase"

        @Volatile
        private var INSTANCE: MeetDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once INSTANCE is set. The
         * re-check inside synchronized stops two threads that both saw null from building two
         * databases.
         */
        fun getDatabase(context: Context): MeetDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return@synchronized it }
                val db = DatabaseBuilder.build(
                    context,
                    MeetDatabase::class.java,
                    DATABASE_NAME,
                )
                    ?: run {
                        // The existing database could not be opened: drop it and recreate it
                        context.deleteDatabase(DATABASE_NAME)
                        DatabaseBuilder.build(
                            context,
                            MeetDatabase::class.java,
                            DATABASE_NAME,
                            allowToRecreateDb = true
                        )
                    }
                // If the rebuild after deletion also returns null, !! throws here and INSTANCE
                // stays null, so the next call runs the whole sequence again.
                INSTANCE = db!!
                db
            }
    }
}
