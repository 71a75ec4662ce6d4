/*
 * Shared executors: one thread for disk work, a pool of three threads for network work, and the
 * main looper for UI callbacks.
 */
package app.resource

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

internal object AppExecutors {
    val diskIO: Executor = Executors.newSingleThreadExecutor()
    val networkIO: Executor = Executors.newFixedThreadPool(3)
    val mainThread: Executor = MainThreadExecutor()

    /** The executors themselves, read as AppExecutors.instance. */
    val instance: AppExecutors
        get() = this

    fun diskIO(): Executor = diskIO

    fun networkIO(): Executor = networkIO

    private class MainThreadExecutor : Executor {
        private val handler =
            Handler(Looper.getMainLooper())

        /**
         * Posting to the main-looper handler queues the command to run later on the main thread,
         * never inline on the caller's thread.
         */
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
