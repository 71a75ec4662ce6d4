package scanning

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanSettings
import android.content.Context

/**
 * Runs the platform's Bluetooth LE scan in low-latency mode for one callback at a time.
 */
@SuppressLint("MissingPermission")
class ScanEngine {

    private var callback: ScanCallback? = null

    /** False when the adapter has no LE scanner (Bluetooth off). */
    fun start(context: Context, callback: ScanCallback): Boolean {
        val scanner = adapter(context)?.bluetoothLeScanner ?: return false
        stop(context)
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        scanner.startScan(null, settings, callback)
        this.callback = callback
        return true
    }

    fun stop(context: Context) {
        val running = callback ?: return
        callback = null
        adapter(context)?.bluetoothLeScanner?.stopScan(running)
    }

    private fun adapter(context: Context) =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
}
