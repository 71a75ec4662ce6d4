package app.futures

import com.google.common.util.concurrent.b_2

class FutureCancelHandler(
    private val future: b_2<Any?>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Passes false, so a task that is already running is not interrupted.
        future.cancel(false)
    }
}
