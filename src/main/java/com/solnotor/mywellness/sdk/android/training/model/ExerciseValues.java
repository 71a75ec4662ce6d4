package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.MeasureSource;
import java.util.List;

/**
 * The measured values of one entry of an activity block.
 */
public class ExerciseValues {

    @SerializedName("values")
    private List<MeasureSource> values;

    public List<MeasureSource> getValues() {
        return values;
    }
}
