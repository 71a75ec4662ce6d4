/*
 * Abstract storage contract for push notification models that subclasses implement; it covers
 * single-item changes, lookup by string id and reading the whole set, and lookup may yield null.
 */
package app.pushnotification.db

import app.notifications.PushNotificationsLocalModel

abstract class NotificationRepository  {
        abstract fun add(pushNotification: PushNotificationsLocalModel)

        abstract fun remove(pushNotification: PushNotificationsLocalModel)

        abstract fun update(pushNotification: PushNotificationsLocalModel)

        abstract fun findById(pushNotificationById: String): PushNotificationsLocalModel?

        abstract fun getAll(): List<PushNotificationsLocalModel>
}
