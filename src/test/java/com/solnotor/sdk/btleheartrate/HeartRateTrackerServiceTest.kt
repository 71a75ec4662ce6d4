/*
 * Runs HeartRateTrackerService through its SCAN, CONNECT_DEV, START and STOP commands, each sent
 * as an intent action after the tracker prefix, while listening to its local broadcasts. The strap
 * side is played by calling the captured GATT callback directly: first the connection, then two
 * measurement notifications. The test checks the broadcast heart rates, the points ActivityStore
 * holds after STOP, and the order of the connection states. Every command idles the main looper so
 * queued work and broadcasts run before the next step.
 */
package com.solnotor.sdk.btleheartrate

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/**
 * The tracker service scans, connects and records a session with a heart-rate strap played by
 * Robolectric's Bluetooth shadows: the strap advertises the Heart Rate service (0x180D) and
 * notifies Heart Rate Measurement (0x2A37) packets, 8-bit and 16-bit.
 */
@RunWith(RobolectricTestRunner::class)
class HeartRateTrackerServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds every intent the receiver catches, in arrival order. heartRates and the state check
     * filter this list by action.
     */
    private val received = mutableListOf<Intent>()
    /**
     * These are the full 128-bit forms of 16-bit ids on the Bluetooth base UUID. The first two
     * match the ids named in the class comment.
     */
    private val hrService = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb")
    private val hrMeasurement = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb")
    private val clientConfig = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    /**
     * Prefix of every command action sent to the service; command appends SCAN, CONNECT_DEV, START
     * or STOP.
     */
    private val tracker = "com.solnotor.mywellness.sdk.android.heartrate.tracker."

    /**
     * idleFor advances the looper's clock by the given seconds and runs whatever falls due. The
     * default of 0 runs only tasks that are already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * -1 is the fallback when an intent lacks the value extra, so a missing value would appear in
     * the list rather than be dropped.
     */
    private fun heartRates() = received
        .filter { it.action == "com.solnotor.mywellness.sdk.android.ble.DEVICE_HEART_RATE_MEASURE" }
        .map { it.getIntExtra("com.solnotor.mywellness.sdk.android.ble.HR_VALUE", -1) }

    @Test
    fun scansConnectsAndRecordsASessionFromTheStrap() {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent)
            }
        }
        // Registered before any command so that no broadcast from the scan onward is missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter().apply {
            addAction("com.solnotor.mywellness.sdk.android.ble.DEVICE_DETECTED")
            addAction("com.solnotor.mywellness.sdk.android.ble.DEVICE_HEART_RATE_MEASURE")
            addAction("com.solnotor.mywellness.sdk.android.ble.CONNECTION_STATUS_DETECTED")
        })
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // The adapter is enabled and BLUETOOTH_SCAN is granted up front, ahead of the scan that
        // SCAN starts.
        shadowOf(adapter).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN)

        // The strap advertises flags and the 16-bit service list {0x180D}.
        val strap = adapter.getRemoteDevice("C0:FF:EE:00:00:01")
        val advertisement = byteArrayOf(0x02, 0x01, 0x06, 0x03, 0x03, 0x0D, 0x18)
        // The shadow scanner holds this result for the scan the service starts. -60 is the RSSI
        // and 0 the timestamp, in the order ScanResult's constructor takes them.
        shadowOf(adapter.bluetoothLeScanner)
            .addScanResult(ScanResult(strap, ScanRecord.parseFromBytes(advertisement), -60, 0))

        val service = Robolectric.buildService(HeartRateTrackerService::class.java).create()
        // startId grows by one per command, the way each onStartCommand call gets a new id from
        // the system.
        var startId = 0
        fun command(action: String, device: BluetoothDevice? = null) {
            // The device goes into the "device.connect" extra only when one is given, as for
            // CONNECT_DEV.
            service.withIntent(Intent(tracker + action).apply { device?.let { putExtra("device.connect", it) } })
                .startCommand(0, ++startId)
            idle()
        }

        command("SCAN")
        // first throws if no DEVICE_DETECTED broadcast arrived, so the test fails right after
        // SCAN.
        val detected = received.first { it.action == "com.solnotor.mywellness.sdk.android.ble.DEVICE_DETECTED" }
        assertEquals(strap, detected.getParcelableExtra<BluetoothDevice>("com.solnotor.mywellness.sdk.android.ble.DEVICE"))

        command("CONNECT_DEV", strap)
        // Polls up to 5 seconds of real time, every 50 ms, until the shadow device records a GATT
        // client. single then requires exactly one.
        val deadline = System.currentTimeMillis() + 5_000
        while (shadowOf(strap).bluetoothGatts.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val gatt: BluetoothGatt = shadowOf(strap).bluetoothGatts.single()
        Thread.sleep(100)

        // The characteristic gets a writable client-configuration descriptor, which is where the
        // service's notification request is expected to be written.
        val measurement = BluetoothGattCharacteristic(hrMeasurement, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        measurement.addDescriptor(BluetoothGattDescriptor(clientConfig, BluetoothGattDescriptor.PERMISSION_WRITE))
        val hr = BluetoothGattService(hrService, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        hr.addCharacteristic(measurement)
        shadowOf(gatt).addDiscoverableService(hr)
        val strapSide = shadowOf(gatt).gattCallback
        // Calling the captured callback plays the strap accepting the connection. After idling,
        // the next assertion checks that the descriptor was written with
        // ENABLE_NOTIFICATION_VALUE.
        strapSide.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        idle()
        assertTrue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE.contentEquals(measurement.getDescriptor(clientConfig).value))

        // START comes after notifications are enabled, so both measurements fall inside the
        // recorded session.
        command("START")
        // flags 0x00: 8-bit value, 72 bpm
        measurement.value = byteArrayOf(0x00, 72)
        strapSide.onCharacteristicChanged(gatt, measurement)
        // Advancing the looper clock by a second lets timed work run before the next packet
        // arrives.
        idle(1)
        // flags 0x01: 16-bit value, 0x00B4 = 180 bpm
        measurement.value = byteArrayOf(0x01, 0xB4.toByte(), 0x00)
        strapSide.onCharacteristicChanged(gatt, measurement)
        idle(1)
        // Both packet formats must yield their bpm in order, which shows the flags bit chooses the
        // value's width.
        assertEquals(listOf(72, 180), heartRates())

        val points = TrackingSession.getInstance(app)
        val until = System.currentTimeMillis() + 5_000
        // Polls real time for up to 5 seconds, every 20 ms, until the shared TrackingSession holds
        // two points, and only then stops.
        while (points.pathPoints.size < 2 && System.currentTimeMillis() < until) Thread.sleep(20)
        command("STOP")

        // After STOP the recorded points are read from ActivityStore's current activity, one per
        // packet, each with its heart rate.
        val activity = ActivityStore.getInstance(app).currentActivity
        assertEquals(listOf(72, 180), activity.pathPoints.map { it.heartRate })
        assertEquals(0, ActivityStore.getInstance(app).trackingState)
        val states = received.filter { it.action == "com.solnotor.mywellness.sdk.android.ble.CONNECTION_STATUS_DETECTED" }
            .map { it.getIntExtra("com.solnotor.mywellness.sdk.android.ble.DEVICE_CONNECTION_STATE", -1) }
        assertEquals(listOf(3, 0, 1, 2), states) // searching, disconnected (before connecting), connecting, connected
        // destroy runs the service's onDestroy, ending its lifecycle at the close of the test.
        service.destroy()
    }
}
