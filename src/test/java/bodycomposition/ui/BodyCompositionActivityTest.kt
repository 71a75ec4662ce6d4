package bodycomposition.ui

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ble.gatt.BodyCompositionService
import app.ble.gatt.Gatt2A9CCharacteristic
import app.biometrics.BiometricMeasureService
import app.profile.store.UserProfileStore
import app.resource.ApiSuccessResponse
import app.support.VersionInfo
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricValue
import com.solnotor.mywellness.myprogress.features.measures.MyProgressActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServer
import start.AppLaunch
import testsupport.MemberAtClub
import testsupport.waitFor
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID

/**
 * Weighing from My progress on a body-composition scale played by Robolectric's Bluetooth shadows:
 * it advertises the Body Composition service (0x181B) and indicates its measurement (0x2A9C).
 */
@RunWith(RobolectricTestRunner::class)
class BodyCompositionActivityTest {

    @get:Rule
    val club = MemberAtClub("fac-riverside")

    private fun laidOut(list: RecyclerView): ViewGroup = list.apply { measure(1000, 4000); layout(0, 0, 1000, 4000) }

    @Test
    fun theScalesReadingIsStoredShownAndItsWeightReachesTheProfileOnTheServer() {
        val born = LocalDate.now().minusYears(40).minusMonths(6)
        AppLaunch.signUp("scale@club.test", ""","height":168,"gender":"F","birthDate":"$born"""")
        val app = RuntimeEnvironment.getApplication()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val address = "C0:FF:EE:00:18:1B"
        val scale = adapter.getRemoteDevice(address)
        // flags, then the complete list of 16-bit services: 0x181B
        val advertisement = byteArrayOf(0x02, 0x01, 0x06, 0x03, 0x03, 0x1B, 0x18)
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(scale, ScanRecord.parseFromBytes(advertisement), -48, 0))

        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomeActivity.OTHER)).setup().get()
        val row = home.findViewById<ViewGroup>(R.id.homeTabScreens).let { tab ->
            (0 until tab.childCount).map { tab.getChildAt(it) }.single { "My progress" in AppLaunch.texts(it) }
        }
        row.performClick()
        val progress = Robolectric.buildActivity(MyProgressActivity::class.java, shadowOf(home).nextStartedActivity).setup()

        /** A weighing from My progress: the scale indicates [values] once connected; the measures shown. */
        fun weigh(vararg values: ByteArray): List<String> {
            val connections = shadowOf(scale).bluetoothGatts.size
            progress.get().findViewById<View>(R.id.my_progress_weigh).performClick()
            val weighing = Robolectric.buildActivity(BodyCompositionActivity::class.java, shadowOf(progress.get()).nextStartedActivity).setup().get()
            // the scale is chosen after three seconds of scanning
            val gatt = waitFor({ shadowOf(scale).bluetoothGatts }) { it.size > connections }.last()
            val measurement = BluetoothGattCharacteristic(Gatt2A9CCharacteristic.uuid, BluetoothGattCharacteristic.PROPERTY_INDICATE, 0)
                .apply { addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE)) }
            shadowOf(gatt).addDiscoverableService(BluetoothGattService(BodyCompositionService.uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
                .apply { addCharacteristic(measurement) })
            shadowOf(gatt).allowCharacteristicNotification(measurement)
            shadowOf(gatt).notifyConnection(address)
            ShadowLooper.idleMainLooper()
            for (value in values) {
                measurement.value = value
                shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, measurement)
            }
            val measures = weighing.findViewById<RecyclerView>(R.id.body_composition_measures)
            return waitFor({ measures.adapter?.let { AppLaunch.texts(laidOut(measures)) }.orEmpty() }) { "Fat mass" in it }
        }

        // stable, impedance 500 ohm, 76.3 kg (15260 x 0.005); first without its weight (11 bytes): the decoder rejects it
        val reading = byteArrayOf(0x00, 0x22, 0xE9.toByte(), 0x07, 0x03, 0x0E, 0x0A, 0x1E, 0x00, 0xF4.toByte(), 0x01, 0x9C.toByte(), 0x3B)
        val texts = weigh(reading.copyOf(11), reading)

        // the first weighing after the launch loads the profile: a woman of 40, 168 cm (female table, BMI below 30);
        // no formula gives the bone mass, nor so the muscle mass (fat-free less bone)
        assertEquals(listOf("76.3", "Kg"), texts.subList(1, 3))
        val shown = { name: String -> texts[texts.indexOf(name) + 1] }
        assertEquals(listOf("27.0", "22.5", "24.9", "37.7", "1454.4"),
            listOf("BMI", "Fat mass", "Skeletal muscle mass", "Total body water", "Basal metabolic rate").map(shown))
        assertEquals(listOf(false, false), listOf("Bone mass" in texts, "Muscle mass" in texts))

        // stored as the member's latest weight, and the profile's on the server
        val latest = (BiometricMeasureService(app, VersionInfo).getBiometrics() as ApiSuccessResponse).body.sources
        assertEquals(76.3, latest.single { it.biometricDescriptorId == "bio-weight" }.value!!, 1e-3)
        val member = StandInServer.store().userByEmail("scale@club.test")
        assertEquals(76.3, waitFor({ member.weight }) { it != null }!!, 1e-3)

        // back on My progress, the BMI (a biometric without unit) as the other rows show their values
        progress.pause().resume()
        val biometrics = waitFor({ AppLaunch.texts(laidOut(progress.get().findViewById(R.id.my_progress_biometrics))) }) { "BMI" in it }
        assertEquals("27.03", biometrics[biometrics.indexOf("BMI") + 2])  // after its name and date

        // the profile the save answers keeps the birth date, and the next weighing (74.9 kg, 520 ohm) is a woman of 40's
        val profile = waitFor({ UserProfileStore.create(app).userProfile }) { it?.weight != null && it.hasLocalChanges == false }
        assertEquals(born, profile?.birthDate?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate())
        val again = weigh(byteArrayOf(0x00, 0x22, 0xE9.toByte(), 0x07, 0x03, 0x0E, 0x0A, 0x1E, 0x00, 0x08, 0x02, 0x84.toByte(), 0x3A))
        assertEquals(listOf("1440.5", "24.0"), listOf("Basal metabolic rate", "Skeletal muscle mass").map { again[again.indexOf(it) + 1] })
    }

    @Test
    fun aWeighingWithNoMeasuresShowsOnlyTheDisclaimer() {
        val app = RuntimeEnvironment.getApplication()
        val adapter = BodyMeasurementAdapter(emptyList(), object : OnMeasureClickListener {
            override fun onMeasureSelected(biometric: BiometricValue) {}
        })
        assertEquals(1, adapter.itemCount)
        val row = adapter.createViewHolder(FrameLayout(app), adapter.getItemViewType(0))
        adapter.bindViewHolder(row, 0)
        assertEquals(app.getString(R.string.body_composition_scale_disclaimer), (row.itemView as TextView).text.toString())
    }
}
