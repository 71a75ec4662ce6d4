/*
 * Wraps action so that a call launches it at once in scope, then drops further calls until
 * timeMillis after it returns; the captured job acts as the gate.
 */
package app.prefs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun <T> debounce(timeMillis: Long, scope: CoroutineScope, action: (T) -> Unit): (T) -> Unit {

    var job: Job? = null

    return label@{ param: T ->
        if (job != null) {
            return@label
        }
        job = scope.launch {
            action(param)
            delay(timeMillis)
            job = null
        }
    }
}
