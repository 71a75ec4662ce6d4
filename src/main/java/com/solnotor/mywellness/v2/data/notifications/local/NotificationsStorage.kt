package com.solnotor.mywellness.v2.data.notifications.local

import app.model.NotificationItem
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification

/**
 * Local copy of the notification inbox, shared by every instance in the process: the notifications
 * last fetched, the read and deleted marks the user set here and which of them the server has not
 * confirmed yet, and the unread count. The *Sync calls block: callers run them on an executor.
 */
class NotificationsStorage {

    fun setNotificationCountSync(count: Int) = synchronized(lock) {
        unreadCount = count
    }

    fun getNotificationCountSync(): Int = synchronized(lock) { unreadCount }

    /** The stored notifications the user has not deleted, newest first as the server sent them. */
    fun getNotifications(): List<NotificationItem> = synchronized(lock) {
        items.filter { !it.isDismissed }
    }

    /**
     * Replaces the stored notifications with the server's list, keeping the read and deleted marks
     * the server has not confirmed yet; a null list empties it.
     */
    fun setNotificationsSync(notifications: List<Notification>?) = synchronized(lock) {
        val pending = items.filter { it.id in unsynced }.associateBy { it.id }
        items.clear()
        notifications?.forEach {
            val item = NotificationItem.fromNotification(it, false)
            pending[item.id]?.let { marked ->
                item.isRead = marked.isRead
                item.isDismissed = marked.isDismissed
            }
            items.add(item)
        }
    }

    fun setNotificationAsDeleted(notificationId: String, delete: Boolean) = synchronized(lock) {
        items.filter { it.id == notificationId }.forEach {
            it.isDismissed = delete
            unsynced.add(notificationId)
        }
    }

    fun setNotificationAsReadSync(notificationId: String) = synchronized(lock) {
        items.filter { it.id == notificationId }.forEach {
            it.isRead = true
            unsynced.add(notificationId)
        }
    }

    /** The notifications whose read or deleted mark the server has not confirmed yet. */
    fun getUnsyncedNotificationsSync(): List<NotificationItem> = synchronized(lock) {
        items.filter { it.id in unsynced }
    }

    fun setNotificationsAsSyncedSync(notificationIds: List<String>) = synchronized(lock) {
        unsynced.removeAll(notificationIds.toSet())
    }

    fun deleteNotificationSync(notificationIds: List<String>) = synchronized(lock) {
        items.removeAll { it.id in notificationIds }
    }

    /** Removes the notifications with no change waiting for the server. */
    fun deleteAllSyncedNotificationsSync() = synchronized(lock) {
        items.removeAll { it.id !in unsynced }
    }

    private companion object {
        val lock = Any()
        val items = mutableListOf<NotificationItem>()
        val unsynced = mutableSetOf<String>()
        var unreadCount = 0
    }
}
