package com.solnotor.mywellness.sdk.android.common.model;

import java.util.List;

/**
 * The measures of one split of an exercise, shown as a footer row.
 */
public class SplitMeasures {

    @com.google.gson.annotations.SerializedName("measures")
    protected List<MeasureSource> measures;

    public List<MeasureSource> getMeasures() {
        return measures;
    }
}
