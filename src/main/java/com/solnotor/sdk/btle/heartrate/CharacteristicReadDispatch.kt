/*
 * Forwards a characteristic read to each listener under the manager mutex, passing the value and
 * UUID together with the connection's device.
 */
package com.solnotor.sdk.btle.heartrate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

import java.util.UUID

import connection.BleConnection

class CharacteristicReadDispatch(
    private val event: BleConnection,
    private val value: String,
    private val uuid: UUID
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        HeartRateDevicesManager.mutex.withLock {
            // Callbacks run in list order while the lock is held, so a slow listener delays every
            // later one.
            HeartRateDevicesManager.listeners.forEach {
                it.onServiceCharacteristicRead(event.device, value, uuid)
            }
        }
    }
}
