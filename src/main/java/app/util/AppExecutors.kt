/*
 * Holds two shared executors: a pool of three threads for background work, and one that posts each
 * command to a main-looper Handler so it runs later on the main thread.
 */
package app.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object AppExecutors {
    val backgroundExecutor: Executor = Executors.newFixedThreadPool(3)
    val mainExecutor: Executor = MainThreadExecutor()

    // Runs commands on the main thread's looper.
    private class MainThreadExecutor : Executor {

            private val handler = Handler(Looper.getMainLooper())

            override fun execute(command: Runnable) {
                handler.post(command)
            }
    }
}
