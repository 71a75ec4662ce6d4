package start

import androidx.lifecycle.ViewModelProvider
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Test-only: lifecycle keeps the first Application of the process in its AndroidViewModelFactory, so
 * view models of a later test would reach an earlier test's accounts. Dropping it before each test's
 * Application starts gives each test one Application, as a process on a device has.
 */
class FreshViewModelFactory : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }
}
