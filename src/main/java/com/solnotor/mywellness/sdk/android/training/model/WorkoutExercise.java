package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * One exercise of a display workout.
 */
public class WorkoutExercise {

    @SerializedName("position")
    private Integer position;

    public Integer getPosition() {
        return position;
    }
}
