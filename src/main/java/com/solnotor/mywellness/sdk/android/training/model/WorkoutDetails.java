package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * The details of one performed workout, as stored by the workout engine.
 */
public class WorkoutDetails {

    @SerializedName("workout")
    private PerformedWorkout workout;

    public PerformedWorkout getWorkout() {
        return workout;
    }
}
