/*
 * Checks AsyncOperationManager, the singleton from getInstance, which maps action strings to
 * AsyncOperation classes. One test goes through AsyncOperationClient: sendRequest runs the
 * registered Echo, and the client's callback later receives the action and the result bundle. The
 * other calls execute directly. An unregistered action gives null, and registering a second class
 * for the same action replaces the first.
 */
package app.asyncop

import android.content.Context
import android.os.Bundle
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import asyncop.AsyncOperation
import asyncop.AsyncOperationClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AsyncOperationManagerTest {

    /**
     * Its answer combines the request text with the context's package name, which shows that the
     * operation receives a context.
     */
    class Echo : AsyncOperation() {
        override fun execute(context: Context, data: Bundle): Bundle =
            Bundle().apply { putString("echo", data.getString("text") + "@" + context.packageName) }
    }

    /**
     * It gives a different answer for the same input, so the test can tell which registration won.
     */
    class Upper : AsyncOperation() {
        override fun execute(context: Context, data: Bundle): Bundle =
            Bundle().apply { putString("echo", data.getString("text")!!.uppercase()) }
    }

    @Test
    fun aRequestedActionRunsItsOperationAndTheAnswerReachesTheClientOnTheMainThread() {
        val context = RuntimeEnvironment.getApplication()
        AsyncOperationManager.getInstance(context).registerOperation("test.ECHO", Echo::class.java)
        val answers = mutableListOf<Pair<String, Bundle?>>()
        AsyncOperationClient(context) { action, result -> answers += action to result }
            .sendRequest("test.ECHO", Bundle().apply { putString("text", "hi") })

        // Polls for up to 5 seconds. Each round advances the main looper by 10 ms to run posted
        // callbacks, then sleeps 10 ms of real time so that work on other threads can progress.
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(5)
        while (answers.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertEquals("test.ECHO", answers.single().first)
        // The expected value is the request text "hi", then "@", then the package name.
        assertEquals("hi@" + context.packageName, answers.single().second!!.getString("echo"))
    }

    @Test
    fun anUnknownActionAnswersNullAndALaterRegistrationReplacesTheEarlierOne() {
        val manager = AsyncOperationManager.getInstance(RuntimeEnvironment.getApplication())
        // execute returns null, rather than throwing, for an action with no registered operation.
        assertNull(manager.execute("test.NOBODY", Bundle()))
        manager.registerOperation("test.TEXT", Echo::class.java)
        manager.registerOperation("test.TEXT", Upper::class.java)
        assertEquals("HI", manager.execute("test.TEXT", Bundle().apply { putString("text", "hi") })!!.getString("echo"))
    }
}
