/*
 * Feeds hand-made beacons to BodyCompositionProvider and waits for its single selection. Only
 * beacons that advertise the body composition service count, and a repeated device keeps its
 * latest signal strength. The strongest candidate is handed to the callback after the selection
 * window.
 */
package app.bodycomposition

import android.bluetooth.BluetoothAdapter
import android.os.ParcelUuid
import app.ble.gatt.BodyCompositionService
import fw.Beacon
import fw.BeaconScanner
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BodyCompositionProviderTest {

    private fun beacon(address: String, rssi: Int, service: UUID) =
        Beacon(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), rssi, listOf(ParcelUuid(service)))

    @Test
    fun selectsTheStrongestScaleSeenInTheFirstThreeSecondsAndIgnoresOtherDevices() {
        val chosen = mutableListOf<Beacon>()
        // The selection arrives after the window, so the test waits on this latch for up to 10
        // seconds instead of checking at once.
        val done = CountDownLatch(1)
        val provider = BodyCompositionProvider(logEnable = false)
        provider.setCallback(object : BeaconScanner.Callback<Beacon> {
            override fun onBeaconSelected(beacon: Beacon) { chosen.add(beacon); done.countDown() }
        })
        val scale = BodyCompositionService.uuid
        provider.elaborateBeacon(beacon("00:11:22:33:44:01", -70, scale))
        provider.elaborateBeacon(beacon("00:11:22:33:44:02", -30, UUID.randomUUID())) // not a scale
        provider.elaborateBeacon(beacon("00:11:22:33:44:03", -60, scale))
        // Address 01 now reads -50, which beats address 03 at -60; the -30 device would win but is
        // not a scale.
        provider.elaborateBeacon(beacon("00:11:22:33:44:01", -50, scale)) // the same scale, nearer now

        assertTrue(done.await(10, TimeUnit.SECONDS))
        // A single entry proves one selection, carrying the later reading of address 01 instead of
        // its first -70.
        assertEquals(listOf("00:11:22:33:44:01" to -50), chosen.map { it.device.address to it.rssi })
    }
}
