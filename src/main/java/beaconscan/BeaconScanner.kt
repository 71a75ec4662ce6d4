package beaconscan

import android.content.Context
import com.solnotor.sdk.btlescanner.model.ScanError

/**
 * Scans for beacons and reports each accepted one, or the error that prevents scanning, to its
 * listener.
 */
interface BeaconScanner {
    fun setListener(listener: BeaconScanListener?)
    fun start(context: Context)
    fun stop(context: Context)

    /** What currently prevents a scan; empty when a scan can run. */
    fun getErrors(context: Context): List<ScanError>
}
