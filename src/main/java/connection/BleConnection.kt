package connection

import android.bluetooth.BluetoothDevice

/**
 * One Bluetooth LE connection, named by the device at its other end.
 */
class BleConnection(val device: BluetoothDevice)
