package ui.training

import androidx.lifecycle.g1_2
import androidx.lifecycle.i0_2
import androidx.lifecycle.k0_2

import app.facility.FacilitySession
import app.livedata.util.observeResource

import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes

import training.repository.TrainingProgramRepository

import training.TrainingWizardState

class ProgramWizardViewModel : g1_2() {
	val programs: i0_2<List<TrainingProgram>?> = i0_2<List<TrainingProgram>?>()
	val loading = k0_2<Boolean?>()
	private val error = k0_2<Pair<Boolean?, String?>>()
	private var wizardSelection = TrainingWizardState()
	private var pageOffset = 0
	/**
	 * Set by loadPrograms. Calling loadNextPage first throws UninitializedPropertyAccessException.
	 */
	private lateinit var trainingProgramRepository: TrainingProgramRepository

	/**
	 * The offset grows by 10 before fetching. The first call after loadPrograms therefore requests
	 * 10 to 20, and the next call requests 20 to 30.
	 */
	fun loadNextPage() {
		pageOffset += 10
		// The local copy holds the bounds used for this request.
		val pageOffset = this.pageOffset
		val liveData = trainingProgramRepository
			.fetchTrainingPlans(
				FacilitySession.SELECTED_FACILITY_ID,
				wizardSelection.frequency,
				wizardSelection.duration,
				wizardSelection.level,
				wizardSelection.specificGoal,
				pageOffset,
				pageOffset + 10
			)
		observeResource(programs, liveData, loading, error)
	}

	fun loadPrograms(
		trainingProgramRepository: TrainingProgramRepository,
		wizardSelection: TrainingWizardState
	) {
		this.wizardSelection = wizardSelection
		this.trainingProgramRepository = trainingProgramRepository
		// Goals other than these three load nothing and leave pageOffset unchanged.
		if (wizardSelection.goal === UserTrainingTargetTypes.Sports || wizardSelection.goal === UserTrainingTargetTypes.Wellness) {
			// A new selection restarts paging from the first page.
			pageOffset = 0
			observeResource(
				programs,
				trainingProgramRepository.loadTrainingPlans(
					FacilitySession.SELECTED_FACILITY_ID,
					wizardSelection.frequency,
					wizardSelection.duration,
					wizardSelection.level,
					wizardSelection.specificGoal
				),
				loading,
				error
			)
		} else if (wizardSelection.goal === UserTrainingTargetTypes.Aspirations) {
			pageOffset = 0
			observeResource(
				programs,
				trainingProgramRepository.loadAspirationTrainingPlans(
					FacilitySession.SELECTED_FACILITY_ID,
					wizardSelection.frequency,
					wizardSelection.duration,
					wizardSelection.level,
					wizardSelection.aspirations
				),
				loading,
				error
			)
		}
	}
}
