package beaconscan

import android.bluetooth.BluetoothDevice
import android.os.ParcelUuid

/**
 * One advertisement seen during a scan: the advertising device, its signal strength and the
 * service UUIDs it advertised (null when the record lists none).
 */
data class Beacon(
    val device: BluetoothDevice,
    val rssi: Int,
    val uuids: List<ParcelUuid>?,
)
