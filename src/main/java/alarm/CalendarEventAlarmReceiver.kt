/*
 * Posts the class reminder when the alarm broadcast arrives. onReceive ignores any other action,
 * takes the event id from the intent's data, and builds the text from the start time and room
 * extras. On Android 8.0 and later it makes sure the channel exists before posting. The
 * notification is tagged with the event id, so each class keeps its own notification under the
 * shared NOTIFICATION_ID.
 */
package alarm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.solnotor.clubcoops.R
import java.text.DateFormat
import java.util.Date

/**
 * Shows the reminder of a class when its alarm (CalendarEventAlarms) goes off: the class's name,
 * its start time and room; a tap opens the app.
 */
class CalendarEventAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION_REMINDER) return
        // With no data there is no event id to tag with, so nothing is shown.
        val eventId = intent.data?.schemeSpecificPart ?: return
        // A missing start extra gives 0, the epoch.
        val start = Date(intent.getLongExtra(EXTRA_START, 0L))
        val room = intent.getStringExtra(EXTRA_ROOM).orEmpty()
        var text = context.getString(R.string.class_reminder_text, DateFormat.getTimeInstance(DateFormat.SHORT).format(start))
        // A room such as "Studio 2" is appended as " · Studio 2". A blank room adds nothing.
        if (room.isNotBlank()) text += " · $room"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so doing this
            // on every alarm is harmless.
            val channel = NotificationChannel(CHANNEL_ID, context.getString(R.string.class_reminder_channel), NotificationManager.IMPORTANCE_DEFAULT)
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        // If the app has no launch intent, open is null and the notification has no tap action.
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_app_notification_24)
            .setContentTitle(intent.getStringExtra(EXTRA_NAME))
            .setContentText(text)
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        // When the user has turned notifications off, the reminder is dropped without an error.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            // Reusing the same tag and id replaces that event's earlier reminder instead of adding
            // another.
            NotificationManagerCompat.from(context).notify(eventId, NOTIFICATION_ID, notification)
        }
    }

    companion object {
        const val ACTION_REMINDER = "com.solnotor.clubcoops.CLASS_REMINDER"
        const val EXTRA_NAME = "name"
        const val EXTRA_START = "startDate"
        const val EXTRA_ROOM = "room"
        private const val CHANNEL_ID = "class_reminders"
        private const val NOTIFICATION_ID = 669
    }
}
