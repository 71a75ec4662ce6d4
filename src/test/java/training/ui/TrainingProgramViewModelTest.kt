/*
 * Drives TrainingProgramViewModel against the StandIn server after signing a user in there. One
 * test selects a programme, a facility and a workout, then waits for programLive to hold the
 * workout. The other test asks twice whether the wizard is offered, once for each facility. The
 * local await observes a LiveData and idles the main looper until a caller-given condition holds
 * or ten seconds pass. It returns the last value either way, so a timeout shows up as null or as a
 * wrong value in the assertions.
 */
package training.ui

import android.os.Looper
import androidx.lifecycle.LiveData
import app.facility.FacilitySession
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.training.model.DisplayBlock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import testsupport.signInOnStandIn

/** A workout of the facility's training programme, opened from the programme screen's view model. */
@RunWith(RobolectricTestRunner::class)
class TrainingProgramViewModelTest {

    @get:Rule val standIn = StandIn()

    private val context = RuntimeEnvironment.getApplication()

    private fun <T> LiveData<T>.await(done: (T?) -> Boolean): T? {
        var last: T? = null
        observeForever { last = it }
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !done(last)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return last
    }

    @Test
    fun theSelectedWorkoutIsShownWithItsTotalsAndOneBlockPerExercise() {
        signInOnStandIn("programme@example.org")
        val viewModel = TrainingProgramViewModel()
        viewModel.setSelection("prg-riverside-start", "fac-riverside")
        viewModel.setWorkoutId("wk-full-body")
        // Runs any main-looper work queued by the two setters before loadSelectedProgram is
        // called.
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.loadSelectedProgram(context)
        val workout = viewModel.programLive.await { it != null }!!
        // "123 kcal", "15 min", "285 moves": the numbers before the unit; minutes become seconds
        assertEquals(123, workout.calories)
        assertEquals(900, workout.duration)
        assertEquals(285, workout.move)
        assertEquals(listOf("Squat", "Seated row", "Bike"), workout.blocks.map { (it as DisplayBlock).title })
    }

    @Test
    fun theWizardIsOfferedOnlyWhereTheFacilityHasIt() {
        signInOnStandIn("wizard@example.org")
        FacilitySession.SELECTED_FACILITY_ID = "fac-riverside"
        // The condition waits past LOADING, so the value checked is the finished answer for
        // fac-riverside.
        val offered = TrainingProgramViewModel().checkWizardAvailable(context).await { it != null && it.status != Status.LOADING }
        assertEquals(true, offered!!.data)
        // SELECTED_FACILITY_ID is a global that the view model reads, so changing it before the
        // second call changes the facility asked about.
        FacilitySession.SELECTED_FACILITY_ID = "fac-hillside"
        val notOffered = TrainingProgramViewModel().checkWizardAvailable(context).await { it != null && it.status != Status.LOADING }
        assertEquals(Status.SUCCESS, notOffered!!.status)
        assertEquals(false, notOffered.data)
    }

    @After fun clearFacility() {
        FacilitySession.SELECTED_FACILITY_ID = ""
    }
}
