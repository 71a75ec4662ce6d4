package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the user training service call GetWorkout.
 */
public class WorkoutRequest extends BaseRequest {

    @SerializedName("workoutId")
    private String workoutId;

    public WorkoutRequest setWorkoutId(String workoutId) {
        this.workoutId = workoutId;
        return this;
    }
}
