package analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import v1.a_2

/**
 * The action and the "event" extra key must match those in registerEventListener.
 */
fun Context.sendEvent(eventName: String) {
    a_2.b(this).d(Intent("Analytics").putExtra("event", eventName))
}

fun Context.registerEventListener(callback: ((String) -> Unit)) {
    a_2.b(this).c(object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Intents without an "event" string extra are dropped, so the callback only ever
            // receives a non-null name.
            intent?.getStringExtra("event")?.let { event -> callback.invoke(event) }
        }
    }, IntentFilter("Analytics"))
}
