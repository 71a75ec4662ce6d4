package start

import androidx.work.impl.WorkManagerImpl
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Test-only: each Robolectric test makes a new Application, but WorkManager keeps its one instance
 * (with its database and executors) in static fields, bound to the first test's Application.
 * Dropping it before each test's Application starts lets the Application's syncs be scheduled on a
 * WorkManager of its own, as in a new process.
 */
class FreshWorkManager : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        for (name in arrayOf("sDelegatedInstance", "sDefaultInstance")) {
            val field = WorkManagerImpl::class.java.getDeclaredField(name)
            field.isAccessible = true
            field.set(null, null)
        }
    }
}
