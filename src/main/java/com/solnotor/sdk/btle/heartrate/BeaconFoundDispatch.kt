/*
 * Notifies every registered listener that a beacon's device was found, holding the shared manager
 * mutex so the loop cannot overlap a removal made under that same lock.
 */
package com.solnotor.sdk.btle.heartrate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

import beaconscan.Beacon

class BeaconFoundDispatch(
    private val beacon: Beacon
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        HeartRateDevicesManager.mutex.withLock {
            HeartRateDevicesManager.listeners.forEach { it.onDeviceFound(beacon.device) }
        }
    }
}
