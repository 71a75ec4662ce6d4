package start

import app.account.factory.ApiClientFactory
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Test-only: each Robolectric test makes a new Application, but ApiClientFactory keeps its one
 * instance (and the Application context its clients read the account's token through) in a static
 * field, bound to the first test's Application. Dropping it before each test's Application starts
 * lets the syncs' clients read the test's own accounts, as in a new process.
 */
class FreshApiClients : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val field = ApiClientFactory::class.java.getDeclaredField("instance")
        field.isAccessible = true
        field.set(null, null)
    }
}
