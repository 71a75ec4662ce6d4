/*
 * Runs BackgroundTasks on a four-thread pool and routes their results back to callbacks on the
 * main thread. enqueueWithTag wires each task to this manager's application context, Controller,
 * callback and tag before starting it. When the task finishes, the Controller queues the result,
 * and flushPending posts it to the main looper unless the manager is paused. While paused, results
 * wait in pendingCallbacks, and resume releases them in insertion order.
 */
package background

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

////////////////////////////////////////////////////////////////////////////////////////////////////
/**
 A work queue that executes [BackgroundTask]s on a thread-pool.
 */
////////////////////////////////////////////////////////////////////////////////////////////////////
open class TaskManager(context : Context) {
    private val appContext : Context = context.applicationContext

    private var executorService = Executors.newFixedThreadPool(4)
    private val controller = Controller()
    private val tags = HashMap<String, Boolean>()
    /**
     * Keyed by callback, so a second result for the same callback before a flush replaces the
     * first; LinkedHashMap keeps delivery in first-arrival order.
     */
    private val pendingCallbacks = LinkedHashMap<TaskCallback<Any>, TaskResult<Any>>()

    private var paused = false

    @Synchronized fun flushPending() {
        if (paused) return

        for (callback in pendingCallbacks.keys) {
            pendingCallbacks[callback]?.let { result ->
                Handler(Looper.getMainLooper()).post {
                    callback.onResult(result)
                }

                // Clears the tag that enqueueWithTag marked true, using the tag that setTag copied
                // into the result's message.
                tags.remove(result.message)
            }
        }

        pendingCallbacks.clear()
    }


    fun <T> enqueue(workRunnable : BackgroundTask<T>, callback : TaskCallback<T>) : TaskManager =
            enqueueWithTag(workRunnable, "", 0, callback)

    /////////////////////////////////////////////////////////////////////////////////////////
    /// Methods

    fun enqueueWithTag(
        workRunnable : BackgroundTask<*>, tag : String, delay : Long, callback : TaskCallback<*>
    ) : TaskManager {
        workRunnable.setContext(appContext)
        workRunnable.setController(controller)
        workRunnable.setCallback(callback)
        workRunnable.setTag(tag)
        workRunnable.execute(executorService, delay)
        synchronized(this) { tags[tag] = true }
        return this
    }


    open fun pause() {
        paused = true
    }

    open fun resume() {
        paused = false
        flushPending()
    }


/////////////////////////////////////////////////////////////////////////////////////////
/// Inner Classes

    inner class Controller {
        /**
         * Holds the Controller lock and then the TaskManager lock, so the synchronized
         * flushPending re-enters a lock this thread already owns instead of waiting on it.
         */
        @Synchronized fun deliverResult(result : TaskResult<Any>, callback : TaskCallback<Any>?) {
            synchronized(this@TaskManager) {
                if (callback != null)
                    pendingCallbacks.put(callback, result)

                flushPending()
            }
        }
    }
}
