package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A goal choice of the wizard with its specific goals.
 */
public class WizardGoal {

    @SerializedName("target")
    private UserTrainingTargetTypes target;

    @SerializedName("specificGoals")
    private List<SpecificGoal> specificGoals;

    public UserTrainingTargetTypes getTarget() {
        return target;
    }

    public List<SpecificGoal> getSpecificGoals() {
        return specificGoals;
    }
}
