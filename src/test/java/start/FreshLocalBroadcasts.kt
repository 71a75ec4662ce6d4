package start

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Test-only: each Robolectric test makes a new Application, but LocalBroadcastManager keeps its
 * one instance (and the receivers registered on it) in a static field, bound to the first test's
 * Application. Dropping it before each test's Application starts gives every test the broadcasts
 * of its own process, as on a device.
 */
class FreshLocalBroadcasts : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val field = LocalBroadcastManager::class.java.getDeclaredField("mInstance")
        field.isAccessible = true
        field.set(null, null)
    }
}
