/*
 * Holds the program list for a training wizard step and fills it from a repository according to
 * the wizard's chosen goal. loadPrograms must run first: it stores the selection and the lateinit
 * repository, resets paging and starts the first fetch, and loadNextPage then reuses both. Each
 * fetch's LiveData is handed to observeResource on programs together with the loading and error
 * holders.
 */
package ui.training

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import app.facility.FacilitySession
import app.livedata.util.observeResource

import com.solnotor.mywellness.sdk.android.training.model.TrainingPlanItem
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes

import training.repository.TrainingProgramRepository

import training.TrainingWizardState

class ProgramWizardViewModel : ViewModel() {
	val programs: MediatorLiveData<List<TrainingPlanItem>> = MediatorLiveData<List<TrainingPlanItem>>()
	val loading = MutableLiveData<Boolean>()
	private val error = MutableLiveData<Pair<Boolean, String?>>()
	private var wizardSelection = TrainingWizardState()
	/**
	 * Advances in steps of 10 and is reset to 0 by loadPrograms for the goals it fetches.
	 */
	private var pageOffset = 0
	private lateinit var trainingProgramRepository: TrainingProgramRepository

	fun loadNextPage() {
		// The offset grows before the request, so the first call after loadPrograms passes 10 and
		// 20 and the next passes 20 and 30; the local copy fixes the value used in both arguments.
		pageOffset += 10
		val pageOffset = this.pageOffset
		// Always uses fetchTrainingPlans, whatever the goal, and throws if loadPrograms has not
		// yet set the repository.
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
		programs.observeResource(liveData, loading, error)
	}

	internal fun loadPrograms(
		trainingProgramRepository: TrainingProgramRepository,
		wizardSelection: TrainingWizardState
	) {
		this.wizardSelection = wizardSelection
		this.trainingProgramRepository = trainingProgramRepository
		// Goals are compared by identity; any goal other than Sports, Wellness or Aspirations
		// stores the selection but fetches nothing and leaves pageOffset unchanged.
		if (wizardSelection.goal === UserTrainingTargetTypes.Sports || wizardSelection.goal === UserTrainingTargetTypes.Wellness) {
			pageOffset = 0
			programs.observeResource(
				trainingProgramRepository.fetchTrainingPlans(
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
			programs.observeResource(
				trainingProgramRepository.fetchAspirationTrainingPlans(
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
