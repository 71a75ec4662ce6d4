/*
 * Runs the programme wizard in one reused list of rows. onCreate fetches the facility's filters,
 * and on success showStep shows step 0. Each tap records the choice in state and then either shows
 * the next step or, after GOAL, asks the wizard view model for matching programmes; when the goal
 * is Aspirations, the aspiration map is fetched first. The programmes replace the steps in the
 * same rows. Tapping one selects it and loads it into the recycler, and tapping it there opens the
 * confirm dialog. A non-empty status name ends the wizard with RESULT_OK.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.facility.FacilitySession
import app.support.VersionInfo
import app.ui.base.BaseActivity
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.training.model.TrainingPlanItem
import com.solnotor.mywellness.sdk.android.training.model.TrainingWizardData
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import remote.TrainingProgramApi
import training.TrainingWizardState
import training.repository.TrainingProgramRepository
import training.ui.TrainingProgramViewModel
import ui.training.ProgramAdapter
import ui.training.ProgramWizardViewModel

/**
 * The programme wizard: the club's choices of each step (how often a week, how long, the level,
 * the goal) one step after the other, then the programmes that match them (ProgramWizardViewModel);
 * a programme tapped is shown (ProgramAdapter) and, confirmed, becomes the member's
 * (TrainingProgramViewModel), which ends the wizard with RESULT_OK.
 */
class ProgramWizardActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context) = Intent(context, ProgramWizardActivity::class.java)
    }

    /**
     * The repository is lazy, so it is built with applicationContext on first use in onCreate.
     */
    private val repository by lazy {
        TrainingProgramRepository(TrainingProgramStorage(applicationContext), TrainingProgramApi(applicationContext, VersionInfo))
    }
    /**
     * This collects each step's answers and is what loadPrograms receives.
     */
    private val state = TrainingWizardState()
    private lateinit var stepView: TextView
    private lateinit var choices: LinearLayout
    private lateinit var program: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_program_wizard)
        stepView = findViewById(R.id.wizard_step)
        choices = findViewById(R.id.wizard_choices)
        program = findViewById(R.id.wizard_program)
        program.layoutManager = LinearLayoutManager(this)
        val wizard = ViewModelProvider(this)[ProgramWizardViewModel::class.java]
        val programs = ViewModelProvider(this)[TrainingProgramViewModel::class.java]
        // Programmes arrive after the last step and take over the step title and rows.
        wizard.programs.observe(this) { showPrograms(it, programs) }
        programs.pairLive.observe(this) { pair ->
            pair?.let { program.adapter = ProgramAdapter(listOf(it.first)) { programs.showConfirmDialog(this) } }
        }
        // An empty name means the programme is not yet confirmed; any other name closes the
        // wizard.
        programs.statusLive.observe(this) { name ->
            if (name.isNotEmpty()) {
                setResult(RESULT_OK)
                finish()
            }
        }
        // Only a SUCCESS with data starts the wizard; loading and error leave the screen empty.
        repository.fetchTrainingPlanFilters(null, FacilitySession.SELECTED_FACILITY_ID).observe(this) {
            if (it.status == Status.SUCCESS) it.data?.let { data -> showStep(data, 0, wizard) }
        }
    }

    /** The step's choices; a tap keeps it and goes on, after the last to the matching programmes. */
    private fun showStep(data: TrainingWizardData, index: Int, wizard: ProgramWizardViewModel) {
        // index is always below the number of steps, because 567 only advances while index + 1 is
        // below it.
        val step = WizardStep.values()[index]
        // A name's position is the same as its item's position in the data list, and that position
        // is what state receives.
        val names = when (step) {
            WizardStep.FREQUENCY -> data.frequencies.map { it.timesForWeek.name }
            WizardStep.DURATION -> data.durations.map { it.timeForWorkout.name }
            WizardStep.LEVEL -> data.levels.map { it.expertiseLevel.name }
            WizardStep.GOAL -> data.goals.map { it.target.name }
        }
        stepView.setText(when (step) {
            WizardStep.FREQUENCY -> R.string.wizard_step_frequency
            WizardStep.DURATION -> R.string.wizard_step_duration
            WizardStep.LEVEL -> R.string.wizard_step_level
            WizardStep.GOAL -> R.string.wizard_step_goal
        })
        showChoices(names) { position ->
            state.trackSelection(data, step, position)
            // Both calls receive the same step and tapped position, tracking first and then
            // applying.
            state.applySelection(data, step, position)
            when {
                // For example, a tap on FREQUENCY (index 0) gives 1 < 4 and shows DURATION. A tap
                // on GOAL (index 3) gives 4 < 4, which is false, so the programmes load.
                index + 1 < WizardStep.values().size -> showStep(data, index + 1, wizard)
                state.goal == UserTrainingTargetTypes.Aspirations -> repository.fetchAspirationMap().observe(this) {
                    // The code waits only for loading to end. After an error, the aspirations are
                    // whatever data the resource holds, possibly null, and the programmes still
                    // load.
                    if (it.status != Status.LOADING) {
                        state.aspirations = it.data
                        wizard.loadPrograms(repository, state)
                    }
                }
                else -> wizard.loadPrograms(repository, state)
            }
        }
    }

    private fun showPrograms(items: List<TrainingPlanItem>, programs: TrainingProgramViewModel) {
        stepView.setText(R.string.wizard_programs)
        // An unnamed programme shows as an empty row, and the tapped position maps back to items;
        // a null id is sent as an empty string.
        showChoices(items.map { it.name.orEmpty() }) { position ->
            programs.setSelection(items[position].id.orEmpty(), FacilitySession.SELECTED_FACILITY_ID)
            programs.loadProgramsWithWizard(this)
        }
    }

    private fun showChoices(names: List<String>, onChosen: (Int) -> Unit) {
        // The previous rows are cleared so each step or list shows only its own choices. Each
        // row's listener captures its own position.
        choices.removeAllViews()
        names.forEachIndexed { position, name ->
            val row = TextView(this)
            row.text = name
            row.setOnClickListener { onChosen(position) }
            choices.addView(row)
        }
    }
}
