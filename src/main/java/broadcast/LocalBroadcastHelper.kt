package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Sends and receives the app's in-process broadcasts through LocalBroadcastManager.
 */
class LocalBroadcastHelper private constructor(context: Context) {

    private val manager = LocalBroadcastManager.getInstance(context)

    fun sendBroadcast(intent: Intent): Boolean = manager.sendBroadcast(intent)

    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) =
        manager.registerReceiver(receiver, filter)

    fun unregisterReceiver(receiver: BroadcastReceiver) = manager.unregisterReceiver(receiver)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): LocalBroadcastHelper =
            LocalBroadcastHelper(context.applicationContext)
    }
}
