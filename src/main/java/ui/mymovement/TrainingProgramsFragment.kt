/*
 * Two sources feed one list: wizard availability from the view model and the summary from the
 * movement interface. updateView stores the summary and sets loaded. A wizard answer that arrives
 * later redraws with the stored summary; one that arrives first only sets the flag. A wizard that
 * finishes with RESULT_OK triggers refresh.
 */
package ui.mymovement

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.resource.ResourceObserver
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.training.model.TrainingSummary
import com.solnotor.mywellness.v2.features.training.program.wizard.ProgramWizardActivity
import com.solnotor.mywellness.workout.activity.workout.WorkoutSessionActivity
import training.ui.TrainingProgramViewModel

/**
 * The TRAINING_PROGRAMS tile: the programme the member follows at the club, its workouts (a tap
 * starts one) and, where the club offers the programme wizard, the entry that opens it; a
 * programme chosen there is shown in place of the one before.
 */
class TrainingProgramsFragment : MyMovementListFragment<TrainingSummary?>() {

    private var wizardAvailable = false

    /**
     * This is a property initializer, so the launcher is registered when the fragment is
     * constructed. Registering it that early is what registerForActivityResult requires.
     */
    private val wizard = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) refresh()
    }

    override fun title(): String = getString(R.string.mymovement_training_programs)

    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)
        val movement = movementInterface ?: return
        val programs = ViewModelProvider(this)[TrainingProgramViewModel::class.java]
        programs.checkWizardAvailable(requireContext()).observe(this) {
            // Null data, or anything other than true, means the wizard is unavailable.
            wizardAvailable = it.data == true
            // The guard keeps the list from drawing a no-programme row before the summary has
            // arrived.
            if (loaded) updateView(summary)
        }
        movement.getTrainingPrograms(requireContext(), forceFetch).observe(this, object : ResourceObserver<TrainingSummary>() {
            override fun onSuccess(data: TrainingSummary) = updateView(data)
            // On failure, the data may be null, which shows the no-programme row.
            override fun failure(data: TrainingSummary?, message: String) = updateView(data)
        })
    }

    private var loaded = false
    private var summary: TrainingSummary? = null

    override fun updateView(data: TrainingSummary?) {
        super.updateView(data)
        loaded = true
        summary = data
        val rows = ArrayList<Row>()
        // The first row shows the programme's name, tagged with its key, or the no-programme text
        // when there is no summary.
        rows.add(Row(data?.name ?: getString(R.string.mymovement_no_training_program), data?.key))
        data?.workouts.orEmpty().forEach { workout ->
            rows.add(Row(workout.exerciseName.orEmpty(), workout) { WorkoutSessionActivity.start(activity, workout.id, true) })
        }
        if (wizardAvailable) {
            // The tag is the string resource id and only marks the row.
            rows.add(Row(getString(R.string.mymovement_choose_program), R.string.mymovement_choose_program) {
                wizard.launch(ProgramWizardActivity.createIntent(requireContext()))
            })
        }
        showRows(rows)
    }
}
