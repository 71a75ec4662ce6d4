/*
 * Holds the process's single user-profile database and exposes its four data sources. Each one is
 * available both as an abstract function that Room implements and as a property that calls that
 * function. getDatabase builds the instance once, behind a lock. If a build fails, it deletes the
 * database file and builds once more.
 */
package com.solnotor.mywellness.v2.data.user.local.database

import android.content.Context
import androidx.room.RoomDatabase
import app.activity.data.ActivityRepository
import app.activity.data.BiometricDataSource
import app.activity.data.LeaderboardDataSource
import app.activity.data.UserDataStore
import database.DatabaseBuilder

abstract class UserProfileDatabase : RoomDatabase() {
    abstract fun userDataStore(): UserDataStore
    abstract fun activityRepository(): ActivityRepository
    abstract fun biometricDataSource(): BiometricDataSource
    abstract fun leaderboardDataSource(): LeaderboardDataSource

    /**
     * These properties cache nothing: each read calls the matching abstract function again.
     */
    val userDataStore: UserDataStore get() = userDataStore()
    val activityDataSource: ActivityRepository get() = activityRepository()
    val biometricDataSource: BiometricDataSource get() = biometricDataSource()
    val leaderboardDataSource: LeaderboardDataSource get() = leaderboardDataSource()

    companion object {
        @Volatile
        private var INSTANCE: UserProfileDatabase? = null

        fun getDatabase(context: Context): UserProfileDatabase {
            // Once INSTANCE is set, calls return it without locking. The check inside the lock
            // returns an instance that another thread built while this one was waiting.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                var database = DatabaseBuilder.build(context, UserProfileDatabase::class.java, "UserProfileDatabase")
                // If the database can't be built, delete the file and build it again
                if (database == null) {
                    context.deleteDatabase("UserProfileDatabase")
                    database = DatabaseBuilder.build(context, UserProfileDatabase::class.java, "UserProfileDatabase", true)
                }
                // If the second build also returns null, this assertion throws and nothing is
                // stored, so a later call repeats both attempts.
                database!!.also {
                    INSTANCE = it
                }
            }
        }
    }
}
