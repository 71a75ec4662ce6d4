/*
 * Receives a scanner's results: beacons found and scan errors.
 */
package beaconscan

import com.solnotor.sdk.btlescanner.model.ScanError

interface BeaconScanListener {
    fun onBeaconFound(beacon: Beacon)
    fun onError(error: ScanError)
}
