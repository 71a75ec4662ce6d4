package app.futures

import com.google.common.util.concurrent.b_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import vz.m_2

/**
 * Hands the outcome of [future] to [continuation]: its value, its failure cause,
 * or a cancellation when the future was cancelled.
 */
class FutureCompleter(
    private val continuation: m_2<Any?>,
    private val future: b_2<Any?>
) : Runnable {

    override fun run() {
        try {
            continuation.resume(future.get())
        } catch (t: Throwable) {
            // get() wraps failures; pass on the underlying cause, or the throwable itself when it
            // has none.
            val cause = t.cause ?: t
            // Cancellation takes a separate path from other failures.
            if (t is CancellationException) {
                continuation.j(cause)
            } else {
                continuation.resumeWithException(cause)
            }
        }
    }
}
