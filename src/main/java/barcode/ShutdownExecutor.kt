/*
 * Wraps an Executor so that, once shutdown is called, new commands are dropped and commands
 * already queued are skipped when the delegate runs them.
 */
package barcode

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ShutdownExecutor(private val delegate: Executor) : Executor {

    private val shutdownFlag = AtomicBoolean()

    override fun execute(command: Runnable) {
        if (shutdownFlag.get()) return

        // if shut down in the meantime, runIfActive skips the command
        delegate.execute { runIfActive(command = command) }
    }

    private fun runIfActive(command: Runnable) {
        if (shutdownFlag.get()) return
        command.run()
    }

    /**
     * One-way switch: nothing resets the flag.
     */
    fun shutdown() {
        shutdownFlag.set(true)
    }

}
