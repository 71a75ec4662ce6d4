package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The measured values of one entry of an activity block.
 */
public class ExerciseValues {

    @SerializedName("values")
    private List<String> values;

    public List<String> getValues() {
        return values;
    }
}
