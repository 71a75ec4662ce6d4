/*
 * Reports a new heart rate for a connection's device to each listener, holding the shared mutex so
 * the dispatch cannot interleave with listener removal.
 */
package com.solnotor.sdk.btle.heartrate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

import connection.BleConnection

class HeartRateValueChangeDispatch(
    private val event: BleConnection,
    private val rate: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        HeartRateDevicesManager.mutex.withLock {
            HeartRateDevicesManager.listeners.forEach { it.onHeartRateValueChange(event.device, rate) }
        }
    }
}
