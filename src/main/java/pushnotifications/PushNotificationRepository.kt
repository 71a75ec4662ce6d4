/*
 * Keeps push notifications in the storage inherited from BaseRepository. Creating one assigns a
 * random UUID, a false flag and the current epoch-millisecond time, then returns the id for later
 * lookup, deletion or read marking. Delete and mark-read first look the notification up by id and
 * do nothing when no match is found.
 */
package pushnotifications

import com.solnotor.mywellness.v2.data.pushnotifications.local.PushNotificationsStorage
import app.notifications.PushNotificationsLocalModel
import pushapi.PushNotificationsApiClient
import app.repository.BaseRepository
import java.util.UUID

class PushNotificationRepository : BaseRepository<PushNotificationsStorage, PushNotificationsApiClient> {

    constructor(storage: PushNotificationsStorage, service: PushNotificationsApiClient) : super(storage, service)

    fun createPushNotification(macroTopic: String, topic: String, linkUrl: String, linkType: String, title: String, message: String): String {
        val uuid = UUID.randomUUID().toString()
        val model = PushNotificationsLocalModel(uuid, macroTopic, topic, linkUrl, linkType, title, message, false, System.currentTimeMillis())
        storage.addPushNotification(model)
        return uuid
    }

    fun deletePushNotification(pushNotificationId: String) {
        val notification = storage.getPushNotificationById(pushNotificationId)
        notification?.let { storage.deletePushNotification(it) }
    }

    fun findPushNotification(pushNotificationId: String): PushNotificationsLocalModel? =
        storage.getPushNotificationById(pushNotificationId)

    fun getPushNotifications(): List<PushNotificationsLocalModel> =
        storage.pushNotifications

    /**
     * isRead may be false, so this call also marks a notification as unread.
     */
    fun markPushNotificationRead(pushNotificationId: String, isRead: Boolean) {
        val msgId = storage.getPushNotificationById(pushNotificationId)
        msgId?.let { msg ->
            msg.read = isRead
            storage.setPushNotificationAsRead(msg)
        }

    }
}
