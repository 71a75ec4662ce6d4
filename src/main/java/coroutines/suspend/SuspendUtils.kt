/*
 * Exposes the COROUTINE_SUSPENDED marker through a static getter that Java code can call.
 */
package coroutines.suspend

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

internal open class SuspendUtils : SuspendBase() {
    companion object {
        @JvmStatic
        fun getCoroutineSuspended(): Any {
            return COROUTINE_SUSPENDED
        }
    }
}
