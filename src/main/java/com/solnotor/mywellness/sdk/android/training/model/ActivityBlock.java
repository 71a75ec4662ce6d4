package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A block of a workout session: the exercises done together and the rounds (iterations) over them.
 */
public class ActivityBlock {

    @SerializedName("position")
    private Integer position;

    @SerializedName("entries")
    private List<ExerciseValues> entries;

    @SerializedName("iterations")
    private List<ActivityBlockIteration> iterations;

    public Integer getPosition() {
        return position;
    }

    public List<ExerciseValues> getEntries() {
        return entries;
    }

    public List<ActivityBlockIteration> getIterations() {
        return iterations;
    }
}
