/*
 * Turns platform LE scan callbacks into beacon events for one optional listener. start checks
 * getErrors first and reports only the first problem; otherwise it passes its one callback object
 * to ScanEngine. Results, single or batched, go through the parser, and those it rejects are
 * dropped.
 */
package scanning

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import beaconscan.BeaconScanListener
import beaconscan.BeaconScanner
import ble.BlePermissions
import com.solnotor.sdk.btlescanner.model.ScanError
import parsing.BeaconParser

/**
 * Beacon scanner on the platform's LE scan: each scan result the parser accepts is reported as a
 * beacon; a missing adapter, Bluetooth off, a missing scan permission or a failed scan is reported
 * as an error.
 */
class BleBeaconScanner(
    private val engine: ScanEngine,
    private val parser: BeaconParser,
) : BeaconScanner {

    /**
     * While null, found beacons and errors are dropped without notice.
     */
    private var listener: BeaconScanListener? = null

    private val callback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            parser.parse(result)?.let { listener?.onBeaconFound(it) }
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            // Batched results are replayed one by one through onScanResult, so they pass the same
            // parser as single results.
            results.forEach { onScanResult(ScanSettingsCallbackType, it) }
        }

        override fun onScanFailed(errorCode: Int) {
            // The platform error code is not passed on; every failure becomes SCAN_FAILED.
            listener?.onError(ScanError.SCAN_FAILED)
        }
    }

    override fun setListener(listener: BeaconScanListener?) {
        this.listener = listener
    }

    override fun start(context: Context) {
        val errors = getErrors(context)
        // Only the first problem is reported, in getErrors order: Bluetooth off plus no permission
        // gives BLUETOOTH_DISABLED.
        if (errors.isNotEmpty()) {
            listener?.onError(errors.first())
            return
        }
        // ScanEngine returns false when no LE scanner is available, which is reported as
        // BLUETOOTH_DISABLED.
        if (!engine.start(context, callback)) listener?.onError(ScanError.BLUETOOTH_DISABLED)
    }

    override fun stop(context: Context) {
        engine.stop(context)
    }

    override fun getErrors(context: Context): List<ScanError> {
        // Without a Bluetooth service or adapter this is the only error and the other checks are
        // skipped; an empty list lets start go ahead.
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
            ?: return listOf(ScanError.BLUETOOTH_NOT_AVAILABLE)
        val errors = mutableListOf<ScanError>()
        if (!adapter.isEnabled) errors.add(ScanError.BLUETOOTH_DISABLED)
        if (!BlePermissions.hasScanPermission(context)) errors.add(ScanError.PERMISSION_DENIED)
        return errors
    }

    private companion object {
        const val ScanSettingsCallbackType = android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES
    }
}
