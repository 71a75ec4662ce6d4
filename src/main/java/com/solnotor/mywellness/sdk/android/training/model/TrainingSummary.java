/*
 * Holds a program's key, name and workouts as DisplayWorkout items read from JSON, with getters
 * only; workouts is null when its key is missing.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The user's training program as stored by the workout engine.
 */
public class TrainingSummary {

    @SerializedName("key")
    private String key;

    @SerializedName("name")
    private String name;

    @SerializedName("workouts")
    private List<DisplayWorkout> workouts;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<DisplayWorkout> getWorkouts() {
        return workouts;
    }
}
