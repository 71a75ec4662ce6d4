package parsing

import android.bluetooth.le.ScanResult
import app.ble.gatt.SolnotorServiceType
import beaconscan.Beacon

/**
 * Accepts the advertisements of gym equipment that offers the login service: those that list the
 * equipment's vendor service UUID.
 */
class BeaconParser {
    fun parse(result: ScanResult): Beacon? {
        val uuids = result.scanRecord?.serviceUuids ?: return null
        if (uuids.none { it.uuid == SolnotorServiceType.uuid }) return null
        return Beacon(result.device, result.rssi, uuids)
    }
}
