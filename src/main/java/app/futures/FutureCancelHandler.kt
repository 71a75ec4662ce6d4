/*
 * Cancels the wrapped future without interrupting it whenever invoked; the cause is ignored.
 */
package app.futures

import com.google.common.util.concurrent.ListenableFuture

class FutureCancelHandler(
    private val future: ListenableFuture<Any?>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }
}
