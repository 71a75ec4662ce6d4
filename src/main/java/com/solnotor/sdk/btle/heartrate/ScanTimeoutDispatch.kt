/*
 * Tells each listener that a scan timed out; the class holds no state, so a single instance can be
 * invoked repeatedly.
 */
package com.solnotor.sdk.btle.heartrate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class ScanTimeoutDispatch : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        HeartRateDevicesManager.mutex.withLock {
            HeartRateDevicesManager.listeners.forEach { it.onScanTimeout() }
        }
    }
}
