/*
 * Saves biometric measures through BiometricMeasureService against the StandIn helpers and reads
 * them back with getBiometrics. The sources field holds the latest value per biometric, and
 * valueGroups holds the history, newest first. A different signed-in user sees none of it, and
 * reading with nobody signed in gives ApiErrorResponse.
 */
package app.biometrics

import app.livedata.util.ApiClientFactory
import app.resource.ApiErrorResponse
import app.resource.ApiSuccessResponse
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricValue
import com.solnotor.mywellness.sdk.android.biometrics.model.LastBiometricsResponse
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StandIn
import testsupport.signInOnStandIn

/** Biometric measures saved and read back through the app's BiometricMeasureService against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BiometricMeasureServiceTest {

    @get:Rule val standIn = StandIn()

    private fun service() = BiometricMeasureService(RuntimeEnvironment.getApplication(), ApiClientFactory.AppConfig("1.0", 1, false))

    /**
     * Unwraps a success; an error response makes the cast fail with ClassCastException, which
     * fails the test.
     */
    private fun last(): LastBiometricsResponse = (service().getBiometrics() as ApiSuccessResponse).body

    @Test
    fun savedMeasuresComeBackAsEachBiometricsLatestValueAndTrendForTheirUserOnly() {
        signInOnStandIn("bio@example.org")
        // One day in milliseconds. The single weight of 73.0 is dated a day after the batch at
        // 1_700_000_000_000, so it is the latest.
        val day = 86_400_000L
        assertTrue(service().addMeasurementValue(Date(1_700_000_000_000L + day), 73.0, MeasurementUnitTypes.Kg, "weight", "scale") is ApiSuccessResponse)
        // a zero value is left out of the submission
        val earlier = listOf(
            Triple(BiometricValue().apply { id = "weight" }, 72.5, MeasurementUnitTypes.Kg),
            Triple(BiometricValue().apply { id = "fat" }, 0.0, MeasurementUnitTypes.Percent))
        assertTrue(service().addMeasurement(Date(1_700_000_000_000L), earlier, "scale") is ApiSuccessResponse)

        // Only weight appears: fat was sent as 0.0 and left out, and 73.0 is newer than 72.5.
        assertEquals(listOf("weight" to 73.0), last().sources.map { it.biometricDescriptorId to it.value })
        // The one group is weight's, listed newest first: 73.0 from the later day, then 72.5.
        assertEquals(listOf(73.0, 72.5), last().valueGroups.single().values.map { it.value })

        signInOnStandIn("bio-other@example.org")
        // After signing in as another address, the same server data shows no sources for that
        // user.
        assertTrue(last().sources.isEmpty())
    }

    @Test
    fun withoutASignedInUserReadingComesBackAsAnError() {
        // With no sign-in the read comes back as ApiErrorResponse rather than throwing.
        assertTrue(service().getBiometrics() is ApiErrorResponse)
    }
}
