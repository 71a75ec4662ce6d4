/*
 * Tests TGEquipmentConnectionsManager's login at a console. consoleFound queues a scan result that
 * carries the vendor service, starts the manager with a login key, and builds the console's GATT
 * services on the client the manager opened. consoleAnswers then plays the console's reply. The
 * listener turns each callback into one line in events, so each test asserts the exact sequence of
 * reports. Both tests init the manager returned by getInstance, and tearDown closes it after each
 * one.
 */
package com.solnotor.sdk.btlelogin

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Looper
import com.solnotor.sdk.btlescanner.model.ScanError
import credentials.LoginCredentials
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * Beacon scan and GATT login at a gym console played by Robolectric's Bluetooth shadows: the
 * console advertises its vendor service, takes the login key, notifies its identity, answers the
 * login read with the user's attributes and offers the FTMS Fitness Machine Status (0x2ADA).
 */
@RunWith(RobolectricTestRunner::class)
class TGEquipmentConnectionsManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager = TGEquipmentConnectionsManager.getInstance()
    private val events = mutableListOf<String>()
    private val cccd = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    /**
     * The login characteristic is readable, for the console's answer, and writable without
     * response, for the login key.
     */
    private val login = BluetoothGattCharacteristic(
        UUID.fromString("cf69e44f-4f89-44eb-a642-773e3acdb2dc"),
        BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0
    )
    /**
     * The console notifies its identity here. The identity's client-configuration descriptor shows
     * whether the manager subscribed.
     */
    private val identity = BluetoothGattCharacteristic(
        UUID.fromString("1d160b86-073b-11e8-ba89-0ed5f89f718b"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0
    ).apply { addDescriptor(BluetoothGattDescriptor(cccd, BluetoothGattDescriptor.PERMISSION_WRITE)) }
    /**
     * FTMS Fitness Machine Status. The first test checks that it is subscribed once the login
     * completes.
     */
    private val machineStatus = BluetoothGattCharacteristic(
        UUID.fromString("00002ada-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0
    ).apply { addDescriptor(BluetoothGattDescriptor(cccd, BluetoothGattDescriptor.PERMISSION_WRITE)) }

    private val listener = object : TGEquipmentConnectionsManager.ConnectionListener {
        override fun onDeviceConnected(device: BluetoothDevice, identity: String, partialOrCompleted: Int, isComplete: Boolean) {
            // Each line joins the address, identity and both login values, so a whole callback can
            // be compared as one string.
            events.add("connected ${device.address} $identity $partialOrCompleted $isComplete")
        }

        override fun onDeviceDisconnected(device: BluetoothDevice) {
            events.add("disconnected ${device.address}")
        }

        override fun onError(error: ScanError) {
            events.add("error $error")
        }
    }

    /**
     * idle runs every task already posted to the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The console appears in the scan; returns its GATT client once the manager connected. */
    private fun consoleFound(address: String): Pair<BluetoothGatt, BluetoothDevice> {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN)
        val console = adapter.getRemoteDevice(address)
        // flags, then the complete 128-bit service list: beb7705e-bd66-4501-80c0-0c8b0cc4cc1a, little-endian
        val advertisement = byteArrayOf(0x02, 0x01, 0x06, 0x11, 0x07) +
            UUID.fromString("beb7705e-bd66-4501-80c0-0c8b0cc4cc1a").let { u ->
                ByteArray(16) { i -> ((if (i < 8) u.leastSignificantBits ushr (8 * i) else u.mostSignificantBits ushr (8 * (i - 8))) and 0xFF).toByte() }
            }
        // The service list in the advertisement is what lets the scan single out this console. -55
        // is the RSSI and 0 the timestamp.
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(console, ScanRecord.parseFromBytes(advertisement), -55, 0))

        // The calls are chained so that the login key is set before scanning starts and any
        // connection could write it.
        manager.init(app, false).addListener(listener)
            .setLoginKeyFrom(LoginCredentials("user-42"))
            .startScan()
        idle()
        // single requires the manager to have opened exactly one GATT client to this console.
        val gatt = shadowOf(console).bluetoothGatts.single()
        val loginService = BluetoothGattService(UUID.fromString("beb7705e-bd66-4501-80c0-0c8b0cc4cc1a"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        loginService.addCharacteristic(login)
        loginService.addCharacteristic(identity)
        val ftms = BluetoothGattService(UUID.fromString("00001826-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        ftms.addCharacteristic(machineStatus)
        // Services are made discoverable and notifications allowed before notifyConnection, so the
        // discovery that follows the connection finds both.
        shadowOf(gatt).addDiscoverableService(loginService)
        shadowOf(gatt).addDiscoverableService(ftms)
        shadowOf(gatt).allowCharacteristicNotification(identity)
        shadowOf(gatt).allowCharacteristicNotification(machineStatus)
        // notifyConnection reports the link as connected to the manager's callback. The writes
        // checked in the tests follow from it.
        shadowOf(gatt).notifyConnection(address)
        idle()
        return gatt to console
    }

    /** The console checks nothing itself: it notifies its name and answers the read with [attributes]. */
    private fun consoleAnswers(gatt: BluetoothGatt, name: String, attributes: Int) {
        // The name goes out as the identity notification, and the attributes sit as a single byte
        // in the login value.
        identity.value = name.toByteArray()
        login.value = byteArrayOf(attributes.toByte())
        // Only the identity change is fired. The manager is left to read the login value set above
        // on its own.
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, identity)
        idle()
    }

    @After
    fun tearDown() {
        // close shuts the shared manager down after each test, since both tests init the same
        // instance.
        manager.close()
    }

    @Test
    fun scansLogsInAtTheConsoleAndLogsOut() {
        val (gatt, console) = consoleFound("D0:0D:00:00:00:01")
        // The login key from LoginCredentials must be the latest bytes written on the GATT client.
        assertArrayEquals("user-42".toByteArray(), shadowOf(gatt).latestWrittenBytes)
        // Notifications on identity were switched on before the console answered.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, identity.getDescriptor(cccd).value)

        consoleAnswers(gatt, "Treadmill 42", 3)
        // An attributes value of 3 is reported as partialOrCompleted 3 with isComplete true.
        assertEquals(listOf("connected ${console.address} Treadmill 42 3 true"), events)
        // Machine-status notifications are enabled once the login has completed.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, machineStatus.getDescriptor(cccd).value)
        assertEquals("Treadmill 42", manager.firstConnection.identity)

        // stop(true) logs out, and after idling no connection is left.
        manager.stop(true)
        idle()
        assertNull(manager.firstConnection)
        assertEquals(1, events.size) // a logout is not reported to listeners
    }

    @Test
    fun offlineConsoleIsReportedAsDisconnected_missingPermissionAsScanError() {
        val (gatt, console) = consoleFound("D0:0D:00:00:00:02")
        // An attributes value of 0 is reported as a disconnect rather than a connection, and no
        // connection is kept.
        consoleAnswers(gatt, "Bike 7", 0)
        assertEquals(listOf("disconnected ${console.address}"), events)
        assertNull(manager.firstConnection)

        events.clear()
        // The error must arrive synchronously from startScan, because no idle runs between the
        // call and the assertion.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN)
        manager.startScan()
        assertEquals(listOf("error PERMISSION_DENIED"), events)
    }
}
