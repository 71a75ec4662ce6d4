package notifications

import app.model.NotificationItem
import app.notifications.PushNotificationsLocalModel
import com.solnotor.mywellness.v2.features.notifications.NotificationSourceType
import java.util.Date

/** A stored push notification as an inbox row, laid out as NotificationItem.fromNotification lays out a cloud one. */
fun PushNotificationsLocalModel.toNotificationItem(): NotificationItem = NotificationItem().also {
    it.id = pushNotificationId
    it.title = title
    it.text = message
    it.date = Date(timeStamp)
    it.setLink(linkUrl)
    it.body = macroTopic
    it.subtitle = topic
    it.isRead = read
    it.source = NotificationSourceType.Push
    it.isPushed = true
}
