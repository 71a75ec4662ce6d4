package app.pushnotification.db

import app.notifications.PushNotificationLocalModel

abstract class NotificationRepository  {
        abstract fun add(pushNotification: PushNotificationLocalModel)

        abstract fun remove(pushNotification: PushNotificationLocalModel)

        abstract fun update(pushNotification: PushNotificationLocalModel)

        /**
         * The nullable return makes callers handle an id with no stored notification.
         */
        abstract fun findById(pushNotificationById: String): PushNotificationLocalModel?

        abstract fun getAll(): List<PushNotificationLocalModel>
}
