/*
 * Passes a scan error to each listener while holding the manager mutex; like the other
 * dispatchers, it ignores the coroutine scope it receives.
 */
package com.solnotor.sdk.btle.heartrate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

import com.solnotor.sdk.btlescanner.model.ScanError

class ScanErrorDispatch(
    private val error: ScanError
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        HeartRateDevicesManager.mutex.withLock {
            HeartRateDevicesManager.listeners.forEach { it.onScanError(error) }
        }
    }
}
