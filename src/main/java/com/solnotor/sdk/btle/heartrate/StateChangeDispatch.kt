/*
 * Broadcasts a manager state change to each listener under the shared mutex; because a kotlinx
 * Mutex is not reentrant, a callback must not try to lock it again.
 */
package com.solnotor.sdk.btle.heartrate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class StateChangeDispatch(
    private val state: HeartRateDevicesManager.State
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        HeartRateDevicesManager.mutex.withLock {
            HeartRateDevicesManager.listeners.forEach { it.onStateChange(state) }
        }
    }
}
