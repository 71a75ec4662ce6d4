/*
 * Passes analytics event names inside one process: sendEvent broadcasts a name in an "Analytics"
 * intent, and registerEventListener hands each received name to its callback.
 */
package analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

fun Context.sendEvent(eventName: String) {
    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("Analytics").putExtra("event", eventName))
}

fun Context.registerEventListener(callback: ((String) -> Unit)) {
    LocalBroadcastManager.getInstance(this).registerReceiver(object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts without a string "event" extra are silently ignored.
            intent?.getStringExtra("event")?.let { event -> callback.invoke(event) }
        }
    }, IntentFilter("Analytics"))
}
