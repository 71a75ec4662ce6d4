package start

import app.sync.SyncService
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Test-only: SyncService keeps its one SyncAdapter (and the Application context the sync reads
 * the account's token through) in a static field, bound to the first test's Application that
 * bound the service. Dropping it before each test's Application starts lets a requested sync read
 * the test's own accounts, as in a new process.
 */
class FreshSyncAdapter : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val field = SyncService::class.java.getDeclaredField("adapter")
        field.isAccessible = true
        field.set(null, null)
    }
}
