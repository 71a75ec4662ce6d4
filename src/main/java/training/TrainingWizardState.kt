/*
 * Holds the answers picked so far in a four-step training wizard, plus the specific goals offered
 * for the chosen goal. Each step's options come from TrainingWizardData by list position:
 * matchesSelection checks a position against the stored answer, applySelection stores it, and
 * trackSelection reports it to analytics. toJson serializes the whole state with Gson.
 */
package training

import analytics.Analytics
import com.google.gson.Gson
import com.solnotor.mywellness.sdk.android.aspirations.model.AspirationsModel
import com.solnotor.mywellness.sdk.android.common.model.ExpertiseLevelTypes
import com.solnotor.mywellness.sdk.android.training.model.SpecificGoal
import com.solnotor.mywellness.sdk.android.training.model.TimeForWorkoutTypes
import com.solnotor.mywellness.sdk.android.training.model.TimesForWeekTypes
import com.solnotor.mywellness.sdk.android.training.model.TrainingWizardData
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes
import com.solnotor.mywellness.v2.features.training.program.wizard.WizardStep

internal open class TrainingWizardState(
    var frequency: TimesForWeekTypes? = null,
    var duration: TimeForWorkoutTypes? = null,
    var level: ExpertiseLevelTypes? = null,
    var goal: UserTrainingTargetTypes? = null,
    var specificGoal: SpecificGoal? = null,
    var aspirations: AspirationsModel? = null,
) {
    /**
     * Set only when the GOAL step is applied; until then it is empty, and it keeps the list of the
     * last goal chosen.
     */
    var specificGoals: List<SpecificGoal> = emptyList()

    fun matchesSelection(data: TrainingWizardData, step: WizardStep, position: Int): Boolean {
        return when (step) {
            // position must be valid for that step's list, or the lookup throws; an unanswered
            // step holds null and matches only an entry whose value is null too.
            WizardStep.FREQUENCY -> frequency == data.frequencies[position].timesForWeek
            WizardStep.DURATION -> duration == data.durations[position].timeForWorkout
            WizardStep.LEVEL -> level == data.levels[position].expertiseLevel
            WizardStep.GOAL -> goal == data.goals[position].target
        }
    }

    fun trackSelection(data: TrainingWizardData, step: WizardStep, position: Int) {
        when (step) {
            // Sends position + 1, so the first option is reported as type 1.
            WizardStep.FREQUENCY -> Analytics.getInstance().trackEvent(
                "tpWizardFrequency",
                mapOf("type" to (position + 1))
            )

            WizardStep.DURATION -> Analytics.getInstance().trackEvent(
                "tpWizardTime",
                mapOf("type" to (position + 1))
            )

            WizardStep.LEVEL -> Analytics.getInstance().trackEvent(
                "tpWizardTraining",
                mapOf("type" to (position + 1))
            )

            WizardStep.GOAL -> Analytics.getInstance().trackEvent(
                "tpWizardReasonWhy",
                mapOf("type" to (position + 1))
            )
        }
    }

    fun applySelection(data: TrainingWizardData, step: WizardStep, position: Int) {
        when (step) {
            WizardStep.FREQUENCY -> frequency = data.frequencies[position].timesForWeek
            WizardStep.DURATION -> duration = data.durations[position].timeForWorkout
            WizardStep.LEVEL -> level = data.levels[position].expertiseLevel
            WizardStep.GOAL -> {
                goal = data.goals[position].target
            }
        }

        // The specific goals are taken from the same entry in the same call, so they belong to the
        // goal just stored; specificGoal itself is left unchanged.
        if (step == WizardStep.GOAL) {
            specificGoals = data.goals[position].specificGoals
        }
    }

    fun toJson(): String = Gson().toJson(this)
}
