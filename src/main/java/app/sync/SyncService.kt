package app.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The bound service through which Android runs SyncAdapter for R.string.authority_cloud_sync
 * (res/xml/sync_adapter_app_m_z.xml), the syncs that SyncScheduler requests. One adapter per
 * process.
 */
class SyncService : Service() {

    override fun onCreate() {
        synchronized(lock) {
            if (adapter == null) {
                adapter = SyncAdapter(applicationContext, true)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = adapter?.syncAdapterBinder

    companion object {
        private val lock = Any()
        private var adapter: SyncAdapter? = null
    }
}
