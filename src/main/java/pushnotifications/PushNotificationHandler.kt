package pushnotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.support.VersionInfo
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.notifications.task.NotificationDialogActivity
import com.solnotor.mywellness.v2.data.pushnotifications.local.PushNotificationsStorage
import com.solnotor.mywellness.v2.features.rating.NotificationClassRatingDialogWrapperActivity
import com.solnotor.mywellness.v2.features.rating.model.ClassRatingActionInfo
import com.solnotor.mywellness.v2.features.rating.model.InfoBundle
import com.solnotor.mywellness.v2.features.rating.model.VodRatingActionInfo
import org.json.JSONObject
import pushapi.PushNotificationsApiClient

/**
 * The app's handling of a push, as the push service's receiver hands over its data: the push is
 * kept in the inbox's push store, shown as a notification, and its screen opens: a task
 * ([LINK_TASK]) its dialog (NotificationDialogActivity), a class or a video to rate
 * ([LINK_CLASS_RATING], [LINK_VOD_RATING]) the rating sheet
 * (NotificationClassRatingDialogWrapperActivity, which hides the rating notification). A tap on the
 * notification opens the same screen, or the app for any other push. The push's "data" holds the
 * task (NotificationTaskModel's JSON) or what is rated.
 */
object PushNotificationHandler {

    const val LINK_TASK = "Task"
    const val LINK_CLASS_RATING = "ClassRating"
    const val LINK_VOD_RATING = "VodRating"

    /** The rating notification: ClassRatingActivity cancels it once the class is rated there. */
    const val RATING_NOTIFICATION_ID = 668
    private const val NOTIFICATION_ID = 667
    private const val CHANNEL_ID = "pushes"

    /** Call off the main thread: the push store is Room's. */
    fun onPushReceived(context: Context, data: Map<String, String>) {
        val linkType = data["linkType"].orEmpty()
        val pushId = PushNotificationRepository(PushNotificationsStorage(context), PushNotificationsApiClient(context, VersionInfo))
            .createPushNotification(data["macroTopic"].orEmpty(), data["topic"].orEmpty(), data["linkUrl"].orEmpty(),
                linkType, data["title"].orEmpty(), data["message"].orEmpty())
        val rating = linkType == LINK_CLASS_RATING || linkType == LINK_VOD_RATING
        val screen = when {
            linkType == LINK_TASK -> NotificationDialogActivity.createIntent(context, data["data"].orEmpty())
            rating -> NotificationClassRatingDialogWrapperActivity.createIntent(context,
                ratingInfo(linkType, JSONObject(data["data"] ?: "{}")), RATING_NOTIFICATION_ID)
            else -> null
        }
        notify(context, if (rating) null else pushId, data, screen ?: context.packageManager.getLaunchIntentForPackage(context.packageName))
        screen?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    /** What the rating sheet rates: a class (its event and day) or a video (its channel). */
    private fun ratingInfo(linkType: String, data: JSONObject): InfoBundle {
        val action = if (linkType == LINK_CLASS_RATING) {
            ClassRatingActionInfo(data.optString("calendarEventId"), data.optInt("partitionDate"))
        } else {
            VodRatingActionInfo(data.optString("vodId"), data.optString("channelId"), data.optString("uuid"))
        }
        // the performed class that the sheet opens once rated
        val propagation = Bundle().apply {
            putString("performedActivityId", data.optString("performedActivityId"))
            putLong("startDate", data.optLong("startDate"))
        }
        return InfoBundle(data.optString("productName"), data.optString("trainerName").takeIf { it.isNotEmpty() },
            action, propagation, if (linkType == LINK_CLASS_RATING) "classRatingPush" else "vodRatingPush")
    }

    /** The rating notification goes by its id alone, the others by the push's id. */
    private fun notify(context: Context, tag: String?, data: Map<String, String>, open: Intent?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, context.getString(R.string.push_channel), NotificationManager.IMPORTANCE_DEFAULT)
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        val tap = open?.let {
            PendingIntent.getActivity(context, tag.hashCode(), it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_app_notification_24)
            .setContentTitle(data["title"])
            .setContentText(data["message"])
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build()
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            NotificationManagerCompat.from(context).notify(tag, if (tag == null) RATING_NOTIFICATION_ID else NOTIFICATION_ID, notification)
        }
    }
}
