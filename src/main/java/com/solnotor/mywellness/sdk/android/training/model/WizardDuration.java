/*
 * Wraps one TimeForWorkoutTypes value read from the JSON key timeForWorkout; a name that matches
 * no constant leaves it null.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * A duration choice of the wizard.
 */
public class WizardDuration {

    @SerializedName("timeForWorkout")
    private TimeForWorkoutTypes timeForWorkout;

    public TimeForWorkoutTypes getTimeForWorkout() {
        return timeForWorkout;
    }
}
