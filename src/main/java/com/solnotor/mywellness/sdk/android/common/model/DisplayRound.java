/*
 * Gson-mapped round holding an index and a list of measures. Each setter returns this, so a round
 * can be built in one chained expression.
 */
package com.solnotor.mywellness.sdk.android.common.model;

import java.util.List;

/**
 * One round of a displayed workout block, with its measures.
 */
public class DisplayRound {

    @com.google.gson.annotations.SerializedName("index")
    protected Integer index;

    /**
     * setMeasures stores the caller's list itself, so later changes to that list show through
     * here.
     */
    @com.google.gson.annotations.SerializedName("measures")
    protected List<MeasureSource> measures;

    public Integer getIndex() {
        return index;
    }

    public DisplayRound setIndex(Integer index) {
        this.index = index;
        return this;
    }

    public List<MeasureSource> getMeasures() {
        return measures;
    }

    public DisplayRound setMeasures(List<MeasureSource> measures) {
        this.measures = measures;
        return this;
    }
}
