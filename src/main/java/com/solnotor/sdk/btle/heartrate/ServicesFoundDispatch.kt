/*
 * Hands a connection's discovered GATT services to each listener under the manager mutex. Both the
 * list and its entries are nullable and are passed on as given, so listeners must handle null.
 */
package com.solnotor.sdk.btle.heartrate

import android.bluetooth.BluetoothGattService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

import connection.BleConnection

class ServicesFoundDispatch(
    private val event: BleConnection,
    private val services: List<BluetoothGattService?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        HeartRateDevicesManager.mutex.withLock {
            HeartRateDevicesManager.listeners.forEach {
                it.onServiceCharacteristicsFound(event.device, services)
            }
        }
    }
}
