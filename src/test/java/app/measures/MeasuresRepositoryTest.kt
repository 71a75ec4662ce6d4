/*
 * Signs up a new member, saves weight measures through MeasuresRepository and reads them back in
 * two ways. loadBiometricTypes must report only the latest value. fetchBiometricMeasures returns
 * LiveData, which is observed until it leaves LOADING. The repository is built on MeasuresStorage
 * and a BiometricMeasureService for the same context.
 */
package app.measures

import android.os.Looper
import app.biometrics.BiometricMeasureService
import app.livedata.util.getDataOrNull
import app.resource.Resource
import app.support.VersionInfo
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.myprogress.data.local.MeasuresStorage
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppLaunch
import testsupport.StandIn
import java.util.Date

/** A member's biometric measure saved and read back as the biometric's latest value, on the stand-in biometrics service. */
@RunWith(RobolectricTestRunner::class)
class MeasuresRepositoryTest {

    @get:Rule val standIn = StandIn()

    @Test
    fun aSavedMeasureBecomesItsBiometricsLatestValue() {
        // Each test signs up its own address, so measures saved by the other test are never seen.
        AppLaunch.signUp("measures@club.test")
        val context = RuntimeEnvironment.getApplication()
        val repository = MeasuresRepository(MeasuresStorage(context), BiometricMeasureService(context, VersionInfo))

        // Before any measure is saved, the list of biometric types is empty rather than null.
        assertEquals(listOf<String>(), repository.loadBiometricTypes(null).getDataOrNull()!!.map { it.biometricDescriptorId })
        // The older value, 72.5 from 24 h back, is saved first and the newer 71.0 second.
        repository.createMeasure(Date(System.currentTimeMillis() - 86_400_000), 72.5, MeasurementUnitTypes.Kg, "bio-weight", "md-weight").getDataOrNull()!!
        repository.createMeasure(Date(), 71.0, MeasurementUnitTypes.Kg, "bio-weight", "md-weight").getDataOrNull()!!

        val weight = repository.loadBiometricTypes(null).getDataOrNull()!!.single()
        // A single entry for bio-weight holds 71.0, the value of the later-dated measure.
        assertEquals("bio-weight" to 71.0, weight.biometricDescriptorId to weight.value)
    }

    @Test
    fun aBiometricsTrendIsItsSavedMeasuresOldestFirst() {
        AppLaunch.signUp("trend@club.test")
        val context = RuntimeEnvironment.getApplication()
        val repository = MeasuresRepository(MeasuresStorage(context), BiometricMeasureService(context, VersionInfo))
        repository.createMeasure(Date(), 71.0, MeasurementUnitTypes.Kg, "bio-weight", "md-weight").getDataOrNull()!!
        // Saved newest first this time, so an oldest-first trend has to come from the dates, not
        // from the save order.
        repository.createMeasure(Date(System.currentTimeMillis() - 86_400_000), 72.5, MeasurementUnitTypes.Kg, "bio-weight", "md-weight").getDataOrNull()!!

        val live = repository.fetchBiometricMeasures("bio-weight")
        var last: Resource<List<app.biometric.BiometricMeasure>>? = null
        live.observeForever { last = it }
        val end = System.currentTimeMillis() + 10_000
        // The LiveData may emit LOADING first. The loop idles the main looper in 20 ms steps, for
        // up to 10 s, until a value that is not LOADING arrives.
        while (System.currentTimeMillis() < end && (last == null || last!!.status == Status.LOADING)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // 72.5 from the day before comes first, even though it was saved second.
        assertEquals(listOf(72.5 to MeasurementUnitTypes.Kg, 71.0 to MeasurementUnitTypes.Kg), last!!.data!!.map { it.value to it.unit })
    }
}
