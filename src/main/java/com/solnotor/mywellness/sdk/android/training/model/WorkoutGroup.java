package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.MeasureData;
import java.util.List;

/**
 * A group (set) of measures of one exercise.
 */
public class WorkoutGroup {

    @SerializedName("measures")
    private List<MeasureData> measures;

    public List<MeasureData> getMeasures() {
        return measures;
    }
}
