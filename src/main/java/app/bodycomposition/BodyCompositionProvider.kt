/*
 * Collects scanned beacons that advertise the body composition service UUID, keyed by device
 * address so a repeat sighting replaces the earlier one. The first match with no pending job
 * starts a coroutine that waits three seconds. It then hands the strongest beacon to the callback
 * and resets the map and the job, so the next match opens a new window. stop cancels a pending
 * window, and start only logs.
 */
package app.bodycomposition

import android.annotation.SuppressLint
import android.util.Log
import app.ble.gatt.BodyCompositionService
import fw.Beacon
import fw.BeaconScanner
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BodyCompositionProvider(
    private val logEnable: Boolean
) : BeaconScanner<Beacon> {

    @SuppressLint("MissingPermission")
    private fun hasBodyCompositionService(beacon: Beacon): Boolean {
        return beacon.uuids?.find { it.uuid == BodyCompositionService.uuid } != null
    }

    private var job: Job? = null
    private val scope = CoroutineScope(Dispatchers.Default)
    private val beacons = ConcurrentHashMap<String, Beacon>()
    override fun elaborateBeacon(beacon: Beacon) {
        if (hasBodyCompositionService(beacon)) {
            if (logEnable) Log.d("BodyC", "Beacon ${beacon.device.address} hasBodyCompositionService")
            beacons[beacon.device.address] = beacon
            // While a window is pending, new matches only update the map and do not start a second
            // coroutine.
            job?.let {

            } ?: run {
                scope.launch(block = {
                    delay(3_000)
                    beacons.values.maxByOrNull { it.rssi }?.let {
                        if (logEnable) Log.d("BodyC", "Nearest Beacon ${it.device.address} with ${it.rssi}")
                        // With no callback set, the selection is dropped, but the map and job are
                        // still reset.
                        callback?.onBeaconSelected(it)
                        beacons.clear()
                        job = null
                    }
                }).also { job = it }
            }
        }
    }

    private var callback: BeaconScanner.Callback<Beacon>? = null
    override fun setCallback(callback: BeaconScanner.Callback<Beacon>) {
        this.callback = callback
    }

    override fun start() {
        if (logEnable) Log.d("BodyC", "start")
    }

    override fun stop() {
        if (logEnable) Log.d("BodyC", "stop")
        // Cancelling does not clear the map, so its entries carry into the next window.
        job?.cancel()
        job = null
    }

    companion object {

    }
}
