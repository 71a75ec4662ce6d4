/*
 * Stand-in for the push service's delivery on the device (the app's push service is not served
 * here): a push arrives as a broadcast of ACTION_PUSH whose string extras are the push's data
 * (title, message, macroTopic, topic, linkUrl, linkType, data), and is handed to the app's own
 * handling, pushnotifications.PushNotificationHandler, off the main thread.
 */
package push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import pushnotifications.PushNotificationHandler
import kotlin.concurrent.thread

class PushServiceReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION_PUSH) return
        val extras = intent.extras ?: return
        val data = extras.keySet().associateWith { extras.getString(it).orEmpty() }
        val pending = goAsync()
        thread {
            try {
                PushNotificationHandler.onPushReceived(context.applicationContext, data)
            } finally {
                pending.finish()
            }
        }
    }

    companion object {
        const val ACTION_PUSH = "com.solnotor.clubcoops.PUSH"
    }
}
