package start

import app.asyncop.AsyncOperationManager
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Test-only: each Robolectric test makes a new Application, but AsyncOperationManager keeps its one
 * instance (the operations registered and the context they run with) in a static field, bound to
 * the first test's Application. Dropping it before each test's Application starts lets the
 * Application register the workout engine's operations on a manager of its own, as in a new process.
 */
class FreshAsyncOperations : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val field = AsyncOperationManager::class.java.getDeclaredField("instance")
        field.isAccessible = true
        field.set(null, null)
    }
}
