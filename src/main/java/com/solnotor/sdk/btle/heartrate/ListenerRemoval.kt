/*
 * Removes one listener from the shared list under the same mutex the dispatchers hold, so it waits
 * until any dispatch loop in progress has finished.
 */
package com.solnotor.sdk.btle.heartrate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class ListenerRemoval(
    private val listener: HeartRateDevicesManager.Listener
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        HeartRateDevicesManager.mutex.withLock { HeartRateDevicesManager.listeners.remove(listener) }
    }
}
