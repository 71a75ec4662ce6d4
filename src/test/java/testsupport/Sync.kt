/*
 * Runs one sync the way the platform's sync manager would. It takes the extras Robolectric
 * recorded for the account's sync request, binds SyncService and calls startSync on its adapter as
 * the system uid. It then pumps the main looper until the adapter's completion broadcast arrives
 * or ten seconds pass. The receiver is registered before the sync starts, so a broadcast sent at
 * once is not missed.
 */
package testsupport

import android.accounts.Account
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ISyncAdapter
import android.content.ISyncContext
import android.content.Intent
import android.content.IntentFilter
import android.content.SyncResult
import android.os.Looper
import android.os.Process
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.sync.SyncService
import com.solnotor.clubcoops.R
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder
import org.robolectric.shadows.ShadowContentResolver

/**
 * Hands the platform's recorded sync request of the account to the adapter behind SyncService, as
 * the system's sync manager does, and waits for the local broadcast it sends when done.
 */
fun runRequestedSync(account: Account, awaitedAction: String) {
    val context: Context = RuntimeEnvironment.getApplication()
    val authority = context.getString(R.string.authority_cloud_sync)
    // The extras of the request the app made are reused, so the adapter sees the same flags it
    // would on a device.
    val extras = ShadowContentResolver.getStatus(account, authority).syncExtras
    var heard = false
    LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) { heard = true }
    }, IntentFilter(awaitedAction))

    val binder = Robolectric.buildService(SyncService::class.java).create().get().onBind(Intent("android.content.SyncAdapter"))
    // The binder call is made as the system process, the caller the sync manager is on a device.
    ShadowBinder.setCallingUid(Process.SYSTEM_UID)
    // This sync context ignores heartbeats and results, so completion is detected only by the
    // broadcast.
    ISyncAdapter.Stub.asInterface(binder).startSync(object : ISyncContext.Stub() {
        override fun sendHeartbeat() {}
        override fun onFinished(result: SyncResult) {}
    }, authority, account, extras)

    // Polls every 20 ms for up to ten seconds. The main looper is idled on each pass because local
    // broadcasts are delivered on the main thread.
    val end = System.currentTimeMillis() + 10_000
    while (!heard && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue("no $awaitedAction broadcast", heard)
}
