/*
 * Gives one shared Room database for push notifications, built on the first request and cached. If
 * building returns null, the stored database file is deleted and building is tried once more.
 */
package com.solnotor.mywellness.v2.data.pushnotifications.local.database

import android.content.Context
import androidx.room.RoomDatabase
import database.DatabaseBuilder
import app.pushnotification.db.NotificationRepository

abstract class PushNotificationsDatabase : RoomDatabase() {

    abstract fun getNotificationDao(): NotificationRepository

    companion object {
        @Volatile
        private var INSTANCE: PushNotificationsDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second read inside the lock stops two threads from both building. If the retry also
         * returns null, !! throws and INSTANCE stays null.
         */
        fun getDatabase(context: Context): PushNotificationsDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: (DatabaseBuilder.build(
                    context,
                    PushNotificationsDatabase::class.java,
                    "PushNotificationsDatabase"
                ) ?: run {
                    // Building failed: drop the stored database and build it again from scratch
                    context.deleteDatabase("PushNotificationsDatabase")
                    DatabaseBuilder.build(
                        context,
                        PushNotificationsDatabase::class.java,
                        "PushNotificationsDatabase",
                        true
                    )
                })!!.also { INSTANCE = it }
            }
        }
    }
}
