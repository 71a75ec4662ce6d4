/*
 * A Room entity that stores one push notification per row in tbl_push_notification, keyed by
 * pushNotificationId. Only read is mutable, so a row can be marked as read and saved again.
 */
package app.notifications

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tbl_push_notification")
data class PushNotificationsLocalModel
@JvmOverloads constructor (
        @PrimaryKey val pushNotificationId : String,
        val macroTopic: String,
        val topic: String,
        val linkUrl: String,
        val linkType: String,
        val title: String,
        val message: String,
        var read: Boolean,
        val timeStamp: Long)
