/*
 * Runs squaring tasks through TaskManager under Robolectric. Results must reach the callback on
 * the main looper, and a task enqueued while the manager is paused must hold its result until
 * resume. Robolectric's main looper runs posted work only when idled, so the test idles it by
 * hand.
 */
package background

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TaskManagerTest {

    /**
     * The smallest possible task: it stores n squared in the result, so 7 gives 49 and 3 gives 9.
     */
    private class Square(private val n: Int) : BackgroundTask<Int>() {
        override fun doWork(context: Context?, result: TaskResult<Int>) {
            result.value = n * n
        }
    }

    /**
     * Polls every 10 ms for up to 5 s, idling the main looper each time so callbacks posted to it
     * run. On timeout it returns quietly and the assertions that follow report the failure.
     */
    private fun waitForMainLooper(done: () -> Boolean) {
        val end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(5)
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun resultArrivesOnTheMainThreadAndWaitsWhilePaused() {
        val manager = TaskManager(RuntimeEnvironment.getApplication())
        val results = mutableListOf<Pair<Int?, Boolean>>()
        val callback = TaskCallback<Int> {
            // Records each value together with whether the callback ran on the main looper.
            results.add(it.value to (Looper.myLooper() == Looper.getMainLooper()))
        }

        manager.enqueue(Square(7), callback)
        waitForMainLooper { results.isNotEmpty() }
        assertEquals(listOf(49 to true), results)

        manager.pause()
        manager.enqueueWithTag(Square(3), "tagged", 0, callback)
        // Leaves time for the task to run had pausing not held it. Idling then proves nothing was
        // delivered.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, results.size)

        manager.resume()
        waitForMainLooper { results.size == 2 }
        assertEquals(9 to true, results[1])
    }
}
