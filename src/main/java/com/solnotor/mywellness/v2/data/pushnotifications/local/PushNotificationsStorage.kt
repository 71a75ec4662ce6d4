package com.solnotor.mywellness.v2.data.pushnotifications.local

import android.content.Context
import app.notifications.PushNotificationsLocalModel
import com.solnotor.mywellness.v2.data.pushnotifications.local.database.PushNotificationsDatabase

/**
 * Local store of the push notifications the app received, kept in PushNotificationsDatabase.
 * Room refuses queries on the main thread, so callers use it from a background thread.
 */
class PushNotificationsStorage(context: Context) {

    private val database: PushNotificationsDatabase = PushNotificationsDatabase.getDatabase(context)

    /**
     * Every stored notification
     */
    val pushNotifications: List<PushNotificationsLocalModel>
        get() = database.getNotificationDao().getAll()

    fun addPushNotification(pushNotification: PushNotificationsLocalModel) {
        database.getNotificationDao().add(pushNotification)
    }

    fun getPushNotificationById(pushNotificationId: String): PushNotificationsLocalModel? {
        return database.getNotificationDao().findById(pushNotificationId)
    }

    fun deletePushNotification(pushNotification: PushNotificationsLocalModel) {
        database.getNotificationDao().remove(pushNotification)
    }

    /**
     * Stores the notification again with the read flag it carries
     */
    fun setPushNotificationAsRead(pushNotification: PushNotificationsLocalModel) {
        database.getNotificationDao().update(pushNotification)
    }
}
