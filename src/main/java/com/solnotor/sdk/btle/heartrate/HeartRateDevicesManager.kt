package com.solnotor.sdk.btle.heartrate

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattService
import com.solnotor.sdk.btlescanner.model.ScanError
import kotlinx.coroutines.sync.Mutex
import java.util.UUID

/**
 * Listeners of heart-rate devices and their lock: every dispatch of this package walks the
 * listeners under mutex, so adding and removing a listener never races a delivery.
 */
object HeartRateDevicesManager {

    val mutex = Mutex()

    val listeners: MutableList<Listener> = mutableListOf()

    /** Link state of the heart-rate device, as the tracker reports it. */
    enum class State {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        SEARCHING,
        BLUETOOTH_OFF,
        OUT_OF_RANGE,
    }

    interface Listener {
        fun onDeviceFound(device: BluetoothDevice)
        fun onScanError(error: ScanError)
        fun onScanTimeout()
        fun onStateChange(state: State)
        fun onServiceCharacteristicsFound(device: BluetoothDevice, services: List<BluetoothGattService?>?)
        fun onServiceCharacteristicRead(device: BluetoothDevice, value: String, uuid: UUID)
        fun onHeartRateValueChange(device: BluetoothDevice, rate: Int)
    }
}
