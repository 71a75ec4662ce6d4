/*
 * Checks UserTimeTracker against a lifecycle the test moves by hand. The tracker observes the
 * owner, is started, and is paused through an ON_PAUSE event. The first test checks three things:
 * the count freezes at a whole second on pause, a new tracker with the same id reads the stored
 * value, and reset clears it. The second test checks that a reset tracker counts again.
 */
package timetrack

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserTimeTrackerTest {

    /**
     * A minimal LifecycleOwner whose registry the test sets directly, so pause and resume happen
     * exactly where the test puts them.
     */
    private class Screen : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun elapsedTimeIsKeptAcrossAPauseForTheSameTracker() {
        val context = RuntimeEnvironment.getApplication()
        val screen = Screen()
        val tracker = UserTimeTracker(context, "session", screen.lifecycle)
        screen.lifecycle.addObserver(tracker)
        screen.registry.currentState = Lifecycle.State.RESUMED

        tracker.start(false)
        val end = System.currentTimeMillis() + 5000
        // Waits in real time, without idling the main looper, for up to five seconds until at
        // least two seconds are counted.
        while (tracker.elapsedMillis < 2000 && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(tracker.isRunning)

        screen.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        val atPause = tracker.elapsedMillis
        // The paused value must be a multiple of 1000 ms, for example 2000 or 3000 and not 2350.
        assertEquals(0L, atPause % 1000)
        assertTrue(atPause >= 2000)
        // More than a second passes here, so any further counting after the pause would change the
        // value.
        Thread.sleep(1200)
        assertEquals(atPause, tracker.elapsedMillis)

        // a new tracker with the same id starts from the stored value; reset clears it
        assertEquals(atPause, UserTimeTracker(context, "session", screen.lifecycle).elapsedMillis)
        tracker.reset()
        assertEquals(0L, UserTimeTracker(context, "session", screen.lifecycle).elapsedMillis)
    }

    @Test
    fun aResetTrackerCountsAgainWhenStarted() {
        val context = RuntimeEnvironment.getApplication()
        val screen = Screen()
        val tracker = UserTimeTracker(context, "restarted", screen.lifecycle)
        screen.lifecycle.addObserver(tracker)
        screen.registry.currentState = Lifecycle.State.RESUMED

        // Reset first clears any value stored under this id, so counting starts from zero.
        tracker.reset()
        tracker.start(false)
        val end = System.currentTimeMillis() + 5000
        while (tracker.elapsedMillis < 2000 && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(tracker.isRunning)
        assertTrue(tracker.elapsedMillis >= 2000)
        tracker.stop()
    }
}
