/*
 * Plays a whole heart-rate session from the home screen with a strap simulated through
 * Robolectric's Bluetooth shadows. Sign-in, permissions, an enabled adapter and one scan result
 * come first; then the Other tab's menu entry opens HeartRateActivity. Service starts the screen
 * asks for are taken from the shadow application and delivered by hand to a Robolectric-built
 * HeartRateTrackerService, so each step is followed by deliverCommands. The test then connects
 * through the app's GATT callback, checks the pairing on the server and in UserStorage, feeds two
 * measurement packets, and after stop checks ActivityStore and the requested sync's extras.
 */
package app.training.hr

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.account.AccountTokens
import app.resource.ApiSuccessResponse
import app.support.VersionInfo
import app.user.remote.UserService
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.sdk.btleheartrate.ActivityStore
import com.solnotor.sdk.btleheartrate.HeartRateTrackerService
import com.solnotor.sdk.btleheartrate.TrackingSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import start.AppLaunch
import testsupport.MemberAtClub
import testsupport.signInOnStandIn
import testsupport.waitFor
import java.time.Duration
import java.util.UUID

/**
 * The Other menu's heart-rate monitor with a strap played by Robolectric's Bluetooth shadows: it
 * advertises the Heart Rate service (0x180D) and notifies Heart Rate Measurement (0x2A37).
 */
@RunWith(RobolectricTestRunner::class)
class HeartRateActivityTest {

    @get:Rule
    val club = MemberAtClub("fac-riverside")

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aMemberPairsAStrapSeesItsRatesAndStopSendsTheSessionForUpload() {
        signInOnStandIn("hugo@example.org")
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BODY_SENSORS)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val strap = adapter.getRemoteDevice("C0:FF:EE:00:00:02")
        // One scan result for the strap with RSSI -60 and timestamp 0, so the list checked below
        // should hold exactly one row.
        shadowOf(adapter.bluetoothLeScanner).addScanResult(
            ScanResult(strap, ScanRecord.parseFromBytes(byteArrayOf(0x02, 0x01, 0x06, 0x03, 0x03, 0x0D, 0x18)), -60, 0))

        // OTHER opens the home screen on the tab whose menu holds the heart rate entry.
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomeActivity.OTHER)).setup().get()
        val menu = home.findViewById<ViewGroup>(R.id.homeTabScreens)
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { AppLaunch.texts(it) == listOf("Heart rate monitor") }.performClick()
        // Under Robolectric a click only records the intent; it is taken from the home shadow and
        // built into the screen.
        val screen = Robolectric.buildActivity(HeartRateActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        // the tracker service takes the screen's commands as Android hands them on
        val tracker = Robolectric.buildService(HeartRateTrackerService::class.java).create()
        var startId = 0
        fun deliverCommands() {
            // Loops until no start request is left. Idling after each command lets its main-thread
            // work run, and any start that work asks for is delivered too.
            while (true) {
                val command = shadowOf(app).nextStartedService ?: return
                tracker.withIntent(command).startCommand(0, ++startId)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        deliverCommands()
        val straps = screen.findViewById<LinearLayout>(R.id.hr_straps)
        assertEquals(1, straps.childCount)
        straps.getChildAt(0).performClick()
        // Delivers the command the strap row's click queued; the connection awaited below follows
        // from it.
        deliverCommands()

        // the strap's side: it connects (the service connects on its own thread) and offers its rate
        waitFor { shadowOf(strap).bluetoothGatts.isNotEmpty() }
        // Gives the service's own thread a moment after the GATT object appears, before the test
        // plays the strap's side on it.
        Thread.sleep(100)
        val gatt: BluetoothGatt = shadowOf(strap).bluetoothGatts.single()
        val clientConfig = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        val measurement = BluetoothGattCharacteristic(UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        // This UUID is Bluetooth's client characteristic configuration descriptor, which a client
        // writes to turn notifications on.
        measurement.addDescriptor(BluetoothGattDescriptor(clientConfig, BluetoothGattDescriptor.PERMISSION_WRITE))
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb"),
            BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { addCharacteristic(measurement) })
        // gattCallback is the callback the app connected with; calling it plays events coming from
        // the strap.
        val strapSide = shadowOf(gatt).gattCallback
        strapSide.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        // paired: the member's profile names the strap, on the server too (the app's next fetch of the profile keeps it)
        waitFor { (UserService(app, VersionInfo).getUserProfile() as? ApiSuccessResponse)?.body?.profile?.get("mwc_bthrband") == strap.address }
        // UserStorage reads suspend, so the polled condition wraps the read in runBlocking.
        waitFor { runBlocking { UserStorage(app).getUserProfile() }?.hrLastConnectedMAC == strap.address }

        screen.findViewById<TextView>(R.id.hr_start).performClick()
        deliverCommands()
        val rate = screen.findViewById<TextView>(R.id.hrValue)
        val shown = mutableListOf<String>()
        for (packet in listOf(byteArrayOf(0x00, 72), byteArrayOf(0x01, 0xB4.toByte(), 0x00))) { // 72 bpm, then 16-bit 180
            measurement.value = packet
            strapSide.onCharacteristicChanged(gatt, measurement)
            // Advances the main looper's clock by one second, so main-thread work delayed up to
            // that long has run before the shown rate is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            shown.add(rate.text.toString())
        }
        assertEquals(listOf("72", "180"), shown)

        // Stop is pressed only once both points are in the tracking session, so the stored
        // activity can be checked against both.
        waitFor { TrackingSession.getInstance(app).pathPoints.size == 2 }
        screen.findViewById<TextView>(R.id.hr_stop).performClick()
        deliverCommands()
        assertEquals(listOf(72, 180), ActivityStore.getInstance(app).currentActivity.pathPoints.map { it.heartRate })
        // The shadow content resolver keeps the sync requested for this account and authority; its
        // extras show which sync stop asked for.
        val sync = ShadowContentResolver.getStatus(AccountTokens.getAccount(app), app.getString(R.string.authority_cloud_sync))
        assertTrue(sync.syncExtras.getBoolean("sync_hr_local_workout"))
        tracker.destroy()
    }
}
