package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * The workout suggested to the user.
 */
public class SuggestedWorkoutResponse {

    @SerializedName("workoutId")
    private String workoutId;

    public String getWorkoutId() {
        return workoutId;
    }
}
