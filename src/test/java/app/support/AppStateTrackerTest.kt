/*
 * Starts androidx.startup's InitializationProvider as at process start and observes
 * AppStateTracker's two LiveData. It then takes one activity through resume and stop and checks
 * what was recorded. state delivers an initial background value and emits on each change.
 * foregroundState emits only on entering the foreground.
 */
package app.support

import android.app.Activity
import androidx.startup.InitializationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppStateTrackerTest {

    @Test
    fun followsTheAppIntoTheForegroundAndBack() {
        // as Android creates the manifest's providers at process start
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.solnotor.clubcoops.androidx-startup")
        val states = mutableListOf<String?>()
        // observeForever delivers the current value at once, which is the first background entry
        // asserted below.
        AppStateTracker.state.observeForever { states.add(it) }
        val foreground = mutableListOf<String?>()
        AppStateTracker.foregroundState.observeForever { foreground.add(it) }

        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        // Idling lets lifecycle work posted to the main looper run before isForeground is read.
        ShadowLooper.idleMainLooper()
        assertTrue(AppStateTracker.isForeground)

        screen.pause().stop()
        // the process owner reports the stop after its delay
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(AppStateTracker.isForeground)

        assertEquals(listOf("app_state_background", "app_state_foreground", "app_state_background"), states)
        assertEquals(listOf<String?>("app_state_foreground"), foreground)
    }
}
