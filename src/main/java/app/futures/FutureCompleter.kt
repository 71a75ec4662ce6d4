package app.futures

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Hands the outcome of [future] to [continuation]: its value, its failure cause,
 * or a cancellation when the future was cancelled.
 */
class FutureCompleter(
    private val continuation: CancellableContinuation<Any?>,
    private val future: ListenableFuture<Any?>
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
                continuation.cancel(cause)
            } else {
                continuation.resumeWithException(cause)
            }
        }
    }
}
