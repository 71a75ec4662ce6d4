/*
 * Feeds TrainingWizardState a small TrainingWizardData parsed from JSON. It checks how applying a
 * choice at one wizard step sets the state, and how matchesSelection recognises that choice
 * afterwards.
 */
package training

import com.google.gson.Gson
import com.solnotor.mywellness.sdk.android.training.model.TrainingWizardData
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes
import com.solnotor.mywellness.v2.features.training.program.wizard.WizardStep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The choices of the training programme wizard, step by step. */
@RunWith(RobolectricTestRunner::class)
class TrainingWizardStateTest {

    /**
     * There are two goals: Wellness, with two specific goals, and Sports, with one. Index 1
     * therefore picks Sports and a single specific goal. There is one frequency entry, so
     * FREQUENCY index 0 is the only choice.
     */
    private val data = Gson().fromJson(
        """{"frequencies":[{"timesForWeek":"_Undefined"}],"durations":[],"levels":[],
           "goals":[{"target":"Wellness","specificGoals":[{},{}]},{"target":"Sports","specificGoals":[{}]}]}""",
        TrainingWizardData::class.java
    )

    @Test
    fun onlyTheGoalStepBringsItsSpecificGoalsAndTheChoiceIsRecognisedAfterwards() {
        val state = TrainingWizardState()
        state.applySelection(data, WizardStep.GOAL, 1)
        assertEquals(UserTrainingTargetTypes.Sports, state.goal)
        assertEquals(1, state.specificGoals.size)
        assertTrue(state.matchesSelection(data, WizardStep.GOAL, 1))
        assertFalse(state.matchesSelection(data, WizardStep.GOAL, 0))

        // another step keeps the goal's specific goals
        state.applySelection(data, WizardStep.FREQUENCY, 0)
        assertTrue(state.matchesSelection(data, WizardStep.FREQUENCY, 0))
        assertEquals(1, state.specificGoals.size)
        // The chosen goal is written by its name in the state's JSON.
        assertTrue(state.toJson().contains("\"goal\":\"Sports\""))
    }
}
