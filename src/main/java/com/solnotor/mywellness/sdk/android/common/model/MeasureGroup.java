package com.solnotor.mywellness.sdk.android.common.model;

import java.util.List;

/**
 * A group of measures at its index in the workout, such as one set of an exercise.
 */
public class MeasureGroup {

    @com.google.gson.annotations.SerializedName("index")
    protected Integer index;

    @com.google.gson.annotations.SerializedName("measures")
    protected List<MeasureSource> measures;

    public Integer getIndex() {
        return index;
    }

    public MeasureGroup setIndex(Integer index) {
        this.index = index;
        return this;
    }

    public List<MeasureSource> getMeasures() {
        return measures;
    }

    public MeasureGroup setMeasures(List<MeasureSource> measures) {
        this.measures = measures;
        return this;
    }
}
