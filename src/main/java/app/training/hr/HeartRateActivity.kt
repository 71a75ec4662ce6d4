/*
 * Drives HeartRateTrackerService from a screen. Every button press or row tap sends the service an
 * Intent whose action is TRACKER plus a command. The service answers with local broadcasts under
 * the BLE prefix, which one receiver handles for as long as the activity lives. The listed set
 * keeps each strap's address, so a strap that is found again adds no second row. Scanning starts
 * in onCreate when permissions are present; otherwise it starts after the permission request
 * returns.
 */
package app.training.hr

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.support.PermissionHelper
import app.sync.SyncScheduler
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.ui.CurrentHRView
import com.solnotor.sdk.btleheartrate.HeartRateTrackerService

/**
 * The heart-rate strap screen of the Other menu: it scans through HeartRateTrackerService and lists
 * the straps found; a tap connects one, which is then paired to the member (HRViewModel). The rate
 * the service broadcasts is shown in CurrentHRView; Start and Stop record a session, and Stop asks
 * the sync to upload it.
 */
class HeartRateActivity : AppCompatActivity() {

    /**
     * ViewModelProvider hands back the same HRViewModel for this activity on each access, so the
     * getter does not make a new one for every broadcast.
     */
    private val viewModel: HRViewModel
        get() = ViewModelProvider(this)[HRViewModel::class.java]

    private lateinit var currentHr: CurrentHRView
    private lateinit var straps: LinearLayout
    private val listed = mutableSetOf<String>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The device is read once for all three actions and is null when the broadcast carries
            // no device.
            val device = intent.getParcelableExtra<BluetoothDevice>("$BLE.DEVICE")
            when (intent.action) {
                "$BLE.DEVICE_DETECTED" -> device?.let { listStrap(it) }
                "$BLE.DEVICE_HEART_RATE_MEASURE" ->
                    currentHr.updateHeartRate(intent.getIntExtra("$BLE.HR_VALUE", 0).toFloat())
                "$BLE.CONNECTION_STATUS_DETECTED" ->
                    // the strap is connected: it becomes the member's strap (its model is not read)
                    if (device != null && intent.getIntExtra("$BLE.DEVICE_CONNECTION_STATE", -1) == STATE_CONNECTED) {
                        // The empty observer only subscribes to the returned LiveData, bound to
                        // this activity's lifecycle; its values are not used.
                        viewModel.saveHRDevice(this@HeartRateActivity, device, "", "", "", "")
                            .observe(this@HeartRateActivity) {}
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.heart_rate_monitor)
        currentHr = findViewById(R.id.hr_current)
        straps = findViewById(R.id.hr_straps)
        findViewById<Button>(R.id.hr_start).setOnClickListener { command("START") }
        findViewById<Button>(R.id.hr_stop).setOnClickListener {
            command("STOP")
            // a session of its own, filed under no workout
            SyncScheduler.requestSyncHrLocalWorkout(this, 0, true)
        }
        // LocalBroadcastManager delivers only broadcasts sent through it within this process, so
        // the service must publish this way for any row or rate to appear.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter().apply {
            addAction("$BLE.DEVICE_DETECTED")
            addAction("$BLE.DEVICE_HEART_RATE_MEASURE")
            addAction("$BLE.CONNECTION_STATUS_DETECTED")
        })
        if (PermissionHelper.hasPermissions(this)) command("SCAN") else PermissionHelper.requestPermissions(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Scanning is started whatever the grant results and the request code hold.
        command("SCAN")
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    @SuppressLint("MissingPermission")
    private fun listStrap(device: BluetoothDevice) {
        // Set.add returns false for an address that is already listed, so a repeated detection
        // returns early.
        if (!listed.add(device.address)) return
        val row = Button(this)
        row.text = device.name ?: device.address
        // The tapped row asks the service to connect, for example with action TRACKER +
        // "CONNECT_DEV" and the device under "device.connect".
        row.setOnClickListener { command("CONNECT_DEV") { putExtra("device.connect", device) } }
        straps.addView(row)
    }

    private fun command(action: String, extras: Intent.() -> Unit = {}) {
        startService(Intent(this, HeartRateTrackerService::class.java).setAction(TRACKER + action).apply(extras))
    }

    companion object {
        private const val TRACKER = "com.solnotor.mywellness.sdk.android.heartrate.tracker."
        /**
         * Unlike TRACKER, this prefix has no trailing dot; the receiver's action strings add it,
         * giving for example "com.solnotor.mywellness.sdk.android.ble.DEVICE_DETECTED".
         */
        private const val BLE = "com.solnotor.mywellness.sdk.android.ble"
        /** BleHeartRateService's connected state, as it broadcasts it. */
        private const val STATE_CONNECTED = 2

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, HeartRateActivity::class.java)
    }
}
