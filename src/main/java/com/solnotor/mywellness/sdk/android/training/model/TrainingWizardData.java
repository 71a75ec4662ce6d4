/*
 * Gathers the wizard's four option lists, each element wrapping an enum: WizardFrequency holds a
 * TimesForWeekTypes, WizardDuration a TimeForWorkoutTypes, WizardLevel an ExpertiseLevelTypes, and
 * WizardGoal a target with its specific goals. The lists have getters only.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The choices of the training-program wizard.
 */
public class TrainingWizardData {

    @SerializedName("frequencies")
    private List<WizardFrequency> frequencies;

    @SerializedName("durations")
    private List<WizardDuration> durations;

    @SerializedName("levels")
    private List<WizardLevel> levels;

    @SerializedName("goals")
    private List<WizardGoal> goals;

    public List<WizardFrequency> getFrequencies() {
        return frequencies;
    }

    public List<WizardDuration> getDurations() {
        return durations;
    }

    public List<WizardLevel> getLevels() {
        return levels;
    }

    public List<WizardGoal> getGoals() {
        return goals;
    }
}
