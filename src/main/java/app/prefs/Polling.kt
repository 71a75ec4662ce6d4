package app.prefs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

/**
 * @param block a suspend function to execute once each [interval] ms.
 * @param interval the polling lag between each [block] execution.
 * @param timeOut the time required to time out the withTimeout block.
 * @return the result of the [block] execution.
 */
suspend fun <T> polling(interval: Long = 1000, timeOut: Long, block: suspend CoroutineScope.() -> T?): T? =
    withTimeout(timeOut) {
        var result: T?
        while (true) {
            // block runs right away. A null result means try again after interval. If timeOut
            // passes first, withTimeout throws instead of returning null.
            result = block()
            if (result != null) break
            delay(interval)
        }
        result
    }
