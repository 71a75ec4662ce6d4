package bodycomposition.ui

import android.Manifest
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountTokens
import app.ble.gatt.Gatt2A9CCharacteristic
import app.bodycomposition.BodyCompositionProvider
import app.measures.MeasuresRepository
import app.profile.store.UserProfileStore
import app.sync2.CloudSyncAdapter
import ble.BlePermissions
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.myprogress.features.measures.BiometricMeasuresActivity
import com.solnotor.mywellness.myprogress.features.measures.MyProgressActivity
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricValue
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TGUserProfile
import com.solnotor.sdk.fitnessmachineservice.model.user.UserData
import composition.BodyComposition
import fitness.ble.TorviToClient
import fw.Beacon
import fw.BeaconScanner
import java.util.Date
import kotlin.concurrent.thread
import scanning.ScanEngine

/**
 * Weighing on a body-composition scale (from My progress): the scan's scales go to
 * BodyCompositionProvider, which picks the nearest; the app connects to it with the member's age,
 * height and gender and takes its reading (0x2A9C). The reading's measures are stored under the
 * scale's measurement (MeasuresRepository.saveMeasure) and shown with BodyMeasurementAdapter; the
 * weight becomes the profile's, sent by the cloud sync.
 */
class BodyCompositionActivity : AppCompatActivity(), BeaconScanner.Callback<Beacon>, OnMeasureClickListener {

    companion object {
        /** The scale's measurement: the first of the body measurements MeasuresRepository keeps out of the manual ones. */
        const val SCALE_MEASUREMENT_ID = "5360af9c-70a4-4084-9d95-3e311be87fc4"

        private const val SCAN_PERMISSIONS = 1

        /**
         * Keeps [kg] as the profile's weight, marked as a local change, and lets the cloud sync send
         * it; a profile not yet on the device is loaded first. Runs off the main thread.
         */
        fun sendProfileWeight(context: Context, kg: Double) = thread {
            val account = AccountTokens.getAccount(context)
            val store = UserProfileStore.create(context)
            if (store.userProfile == null) CloudSyncAdapter.syncUserProfile(context, account, SyncResult(), false, null)
            val profile = store.userProfile ?: return@thread
            profile.weight = TGUserProfile.Measure(kg, MeasurementUnitTypes.Kg)
            profile.hasLocalChanges = true
            store.saveUserProfile(profile)
            CloudSyncAdapter.syncUserProfile(context, account, SyncResult(), false, null)
        }
    }

    private lateinit var repository: MeasuresRepository
    private val engine = ScanEngine()
    private val provider = BodyCompositionProvider(logEnable = false)
    private val scale = TorviToClient()
    private var weighed = false

    private val scan = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            provider.elaborateBeacon(Beacon(result.device, result.rssi, result.scanRecord?.serviceUuids))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_body_composition)
        setTitle(R.string.my_progress_weigh)
        repository = MyProgressActivity.repository(this)
        findViewById<RecyclerView>(R.id.body_composition_measures).layoutManager = LinearLayoutManager(this)
        provider.setCallback(this)
        scale.subscribe<app.bodycomposition.BodyComposition>(Gatt2A9CCharacteristic.uuid) { reading, read ->
            if (read) onReading(reading)
        }
        if (BlePermissions.hasScanPermission(this)) startScan()
        else requestPermissions(arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION), SCAN_PERMISSIONS)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == SCAN_PERMISSIONS && BlePermissions.hasScanPermission(this)) startScan()
    }

    private fun startScan() {
        provider.start()
        engine.start(this, scan)
    }

    /** The nearest scale (told from the provider's own thread, where the member's values are read): connected with them. */
    override fun onBeaconSelected(beacon: Beacon) = userData().let { user -> runOnUiThread {
        if (isDestroyed) return@runOnUiThread
        engine.stop(this)
        provider.stop()
        scale.connect(this, beacon.device, null)
        scale.writeUserData(user)
    } }

    /** Age, height (cm) and gender from the profile, loaded first if not yet on the device; what it lacks the scale's decoder assumes. */
    private fun userData(): UserData {
        val store = UserProfileStore.create(this)
        if (store.userProfile == null) CloudSyncAdapter.syncUserProfile(this, AccountTokens.getAccount(this), SyncResult(), false, null)
        val profile = store.userProfile
        return UserData(
            age = profile?.birthDate?.let { ((System.currentTimeMillis() - it.time) / 31_557_600_000L).toInt() },
            gender = when (profile?.gender) {
                GenderTypes.F -> UserData.Gender.FEMALE
                GenderTypes.M -> UserData.Gender.MALE
                else -> null
            },
            height = profile?.height?.takeIf { it.unit == MeasurementUnitTypes.Cm }?.value?.toInt(),
        )
    }

    /** One reading per weighing: its values stored as the scale's measure, then shown. */
    private fun onReading(reading: app.bodycomposition.BodyComposition) {
        if (weighed) return
        weighed = true
        scale.disconnect()
        val composition = BodyComposition(Date(), reading.sex, reading.age, reading.height, reading.weight, reading.impedance,
            bmi = reading.bmi, fatMass = reading.fatMass, fatMassPerc = reading.fatPercent, leanBodyMass = reading.fatFreeMass,
            muscleMass = reading.muscleMass, totalBodyWater = reading.bodyWater, bmr = reading.bmr, boneMass = reading.boneMass)
        composition.run {
            repository.saveMeasure(tstUtc, SCALE_MEASUREMENT_ID, weight.toDouble(), bmi, fatMass, fatMassPerc, leanBodyMass,
                muscleMass, totalBodyWater, bmr, boneMass, null)
        }.observe(this) { stored ->
            when (stored.status) {
                Status.SUCCESS -> {
                    val measures = stored.data!!
                    findViewById<TextView>(R.id.body_composition_status).text = ""
                    findViewById<RecyclerView>(R.id.body_composition_measures).adapter = BodyMeasurementAdapter(measures, this)
                    measures.firstOrNull { it.first.type == BiometricTypes.UserWeight }?.let { sendProfileWeight(applicationContext, it.second) }
                }
                Status.ERROR -> Toast.makeText(this, stored.getMessage(), Toast.LENGTH_LONG).show()
                else -> {}
            }
        }
    }

    override fun onMeasureSelected(biometric: BiometricValue) {
        startActivity(BiometricMeasuresActivity.createIntent(this, biometric.id))
    }

    override fun onDestroy() {
        engine.stop(this)
        provider.stop()
        scale.disconnect()
        super.onDestroy()
    }
}
