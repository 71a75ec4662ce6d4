package com.solnotor.mywellness.v2.features.scan

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Looper
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.account.AccountTokens
import com.solnotor.sdk.btlelogin.TGEquipmentConnectionsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.server.StandInServer
import testsupport.MemberAtClub
import testsupport.ndefTag
import testsupport.signInOnStandIn
import testsupport.waitFor
import java.util.UUID

/**
 * The scan screen: the NFC service's answer for a scanned tag names the equipment code; the screen
 * looks it up on the stand-in server and shows the equipment; equipment that can't connect is
 * confirmed on the offline screen first.
 */
@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {

    @get:Rule
    val club = MemberAtClub("fac-riverside")

    @After
    fun logOutOfConsoles() = TGEquipmentConnectionsManager.getInstance().close()

    private fun scanned(type: String, code: String) {
        val app = RuntimeEnvironment.getApplication()
        LocalBroadcastManager.getInstance(app).sendBroadcast(
            Intent("com.solnotor.mywellness.sdk.android.unity.nfc.service.SUCCESS")
                .putExtra("equipment_type", type).putExtra("equipment_code", code)
        )
    }

    private fun awaitText(view: TextView, expected: String) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && view.text.toString() != expected) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(expected, view.text.toString())
    }

    private lateinit var scan: ActivityController<ScanActivity>

    private fun open(): Pair<ScanActivity, TextView> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        scan = Robolectric.buildActivity(ScanActivity::class.java).setup()
        val activity = scan.get()
        return activity to activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as TextView
    }

    @Test
    fun scannedTagShowsItsEquipment() {
        val (_, text) = open()
        scanned("CONNECTED", "1021")
        awaitText(text, "Treadmill Run 700")
    }

    @Test
    fun offlineEquipmentIsShownOnceConfirmed() {
        val (activity, text) = open()
        scanned("NOT_CONNECTED", "2210")
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(OfflineEquipmentActivity::class.java.name, started.intent.component!!.className)

        val offline = Robolectric.buildActivity(OfflineEquipmentActivity::class.java, started.intent).setup().get()
        offline.findViewById<android.view.View>(com.solnotor.clubcoops.R.id.confirm_button).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(offline).resultCode)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        awaitText(text, "Chest Press")
    }

    /**
     * A CONNECTED tag logs the member in to its console over Bluetooth (Robolectric's shadows play
     * the console): the connection service runs and shows the console's name, then the data its
     * fitness machine service notifies.
     */
    @Test
    fun aConnectedTagLogsInToTheConsoleAndTheServiceShowsItsData() {
        val app = RuntimeEnvironment.getApplication()
        signInOnStandIn("lena@example.org")
        val userId = AccountTokens.getUserId(app, AccountTokens.getAccount(app))
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val console = adapter.getRemoteDevice("D0:0D:00:00:01:21")
        val loginService = UUID.fromString("beb7705e-bd66-4501-80c0-0c8b0cc4cc1a")
        // flags, then the complete 128-bit service list, little-endian
        val advertisement = byteArrayOf(0x02, 0x01, 0x06, 0x11, 0x07) + ByteArray(16) { i ->
            ((if (i < 8) loginService.leastSignificantBits ushr (8 * i) else loginService.mostSignificantBits ushr (8 * (i - 8))) and 0xFF).toByte()
        }
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(console, ScanRecord.parseFromBytes(advertisement), -55, 0))

        val (_, text) = open()
        scanned("CONNECTED", "1021")
        awaitText(text, "Treadmill Run 700")
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == EquipmentConnectionService::class.java.name }
        val connection = Robolectric.buildService(EquipmentConnectionService::class.java, started).create().startCommand(0, 1).get()
        fun notification() = shadowOf(connection).lastForegroundNotification.extras.let {
            it.getString(Notification.EXTRA_TITLE) + " / " + it.getCharSequence(Notification.EXTRA_TEXT) }

        // the console: login and identity on its own service, the fitness machine status on FTMS
        waitFor { shadowOf(console).bluetoothGatts.isNotEmpty() }
        val gatt = shadowOf(console).bluetoothGatts.single()
        val login = characteristic("cf69e44f-4f89-44eb-a642-773e3acdb2dc", BluetoothGattCharacteristic.PROPERTY_READ)
        val identity = characteristic("1d160b86-073b-11e8-ba89-0ed5f89f718b", BluetoothGattCharacteristic.PROPERTY_NOTIFY)
        val status = characteristic("00002ada-0000-1000-8000-00805f9b34fb", BluetoothGattCharacteristic.PROPERTY_NOTIFY)
        shadowOf(gatt).addDiscoverableService(service(loginService, login, identity))
        shadowOf(gatt).addDiscoverableService(service(ftms, status))
        listOf(identity, status).forEach { shadowOf(gatt).allowCharacteristicNotification(it) }
        shadowOf(gatt).notifyConnection(console.address)
        // the identity's notification descriptor ({1, 0}) is written on the connection's thread before the login
        assertEquals(userId, waitFor({ shadowOf(gatt).latestWrittenBytes?.let { String(it) } }) { it == userId })
        identity.value = "Treadmill 42".toByteArray()
        login.value = byteArrayOf(3)
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, identity)
        waitFor { notification().startsWith("Connected to Treadmill 42") }

        // the machine's data connection: its treadmill data and status
        val machine = shadowOf(console).bluetoothGatts.last()
        val treadmill = characteristic("00002acd-0000-1000-8000-00805f9b34fb", BluetoothGattCharacteristic.PROPERTY_NOTIFY)
        val machineStatus = characteristic("00002ada-0000-1000-8000-00805f9b34fb", BluetoothGattCharacteristic.PROPERTY_NOTIFY)
        shadowOf(machine).addDiscoverableService(service(ftms, treadmill, machineStatus))
        listOf(treadmill, machineStatus).forEach { shadowOf(machine).allowCharacteristicNotification(it) }
        shadowOf(machine).notifyConnection(console.address)
        shadowOf(Looper.getMainLooper()).idle()
        // flags 0x0104: speed, total distance, heart rate: 12.5 km/h, 10000 m, 126 bpm
        treadmill.value = byteArrayOf(0x04, 0x01, 0xE2.toByte(), 0x04, 0x10, 0x27, 0x00, 0x7E)
        shadowOf(machine).gattCallback.onCharacteristicChanged(machine, treadmill)
        waitFor { "instantaneousSpeed=12.5" in notification() }
        assertTrue(notification(), "totalDistance=10000" in notification() && "heartRate=126" in notification())
        // target power changed to 200 W
        machineStatus.value = byteArrayOf(0x08, 0xC8.toByte(), 0x00)
        shadowOf(machine).gattCallback.onCharacteristicChanged(machine, machineStatus)
        waitFor { "TARGET_POWER_CHANGED, parameter=200.0" in notification() }
        // treadmill data flagged "more data" (no speed), which its decoder rejects: the notification keeps the decoded data
        treadmill.value = byteArrayOf(0x03, 0x00, 0x10, 0x27)
        shadowOf(machine).gattCallback.onCharacteristicChanged(machine, treadmill)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notification(), "TARGET_POWER_CHANGED, parameter=200.0" in notification())
    }

    /** A tag of equipment that can't connect hands back the activity done on it: it is checked in at the club, once. */
    @Test
    fun theActivityAnEquipmentTagHandsBackIsCheckedInAtTheClub() {
        signInOnStandIn("nora@example.org")
        open()
        // message 3 of a NOT_CONNECTED tag: the equipment's data, the activity 0x7D1 (2001) done
        val uri = "http://s.tags.example/nfc/1021?m=3&t=2&hk=4&hkv=83.1&exe=7D1"
        val tap = Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
            .putExtra(NfcAdapter.EXTRA_TAG, tag())
            .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(NdefMessage(NdefRecord.createUri(uri))))
        val checkIns = StandInServer.store().userByEmail("nora@example.org").activityCheckIns
        // the member taps until the phone has loaded the profile and the tags the reply needs
        val end = System.currentTimeMillis() + 10_000
        while (checkIns.isEmpty() && System.currentTimeMillis() < end) {
            if (written.isEmpty()) scan.newIntent(tap)
            repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        assertEquals(listOf("fac-riverside", "2001"), listOf(checkIns[0]["facilityId"], checkIns[0]["physicalActivityId"]))
        // one check-in for each tap that was answered (a reply written on the tag)
        waitFor { checkIns.size >= written.size }
        assertEquals(written.size, checkIns.size)
    }

    private val ftms = UUID.fromString("00001826-0000-1000-8000-00805f9b34fb")
    private val written = mutableListOf<NdefMessage>()

    private fun characteristic(uuid: String, property: Int) =
        BluetoothGattCharacteristic(UUID.fromString(uuid), property or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0).apply {
            addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE))
        }

    private fun service(uuid: UUID, vararg characteristics: BluetoothGattCharacteristic) =
        BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { characteristics.forEach { addCharacteristic(it) } }

    /** An NDEF tag that keeps what the phone writes on it. */
    private fun tag(): Tag = ndefTag(written)
}
