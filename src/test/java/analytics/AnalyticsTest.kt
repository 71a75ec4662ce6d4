/*
 * Checks that an event name passed to the sendEvent extension on the application context reaches a
 * listener registered through registerEventListener, exactly once and unchanged.
 */
package analytics

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Test
    fun sentEventReachesTheRegisteredListener() {
        val context = RuntimeEnvironment.getApplication()
        val events = mutableListOf<String>()
        context.registerEventListener { events.add(it) }

        context.sendEvent("facility_code_entered")
        // Idling the main looper runs any posted work before the check, so a delivery that goes
        // through a posted message still counts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("facility_code_entered"), events)
    }
}
