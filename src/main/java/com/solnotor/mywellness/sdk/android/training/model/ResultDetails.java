/*
 * Holds three lists for a result, set through chained setters that each return this and written by
 * Gson under the keys counters, measures and groups; a list never set stays null.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.MeasureBuilder;
import java.util.List;

/**
 * The counters, measures and groups of a result.
 */
public class ResultDetails {

    @SerializedName("counters")
    private List<CounterModel> counters;

    @SerializedName("measures")
    private List<MeasureBuilder> measures;

    @SerializedName("groups")
    private List<GroupModel> groups;

    /**
     * Keeps the caller's list itself, not a copy, and so do the other setters, so later edits to
     * those lists change this result.
     */
    public ResultDetails setCounters(List<CounterModel> counters) {
        this.counters = counters;
        return this;
    }

    public ResultDetails setMeasures(List<MeasureBuilder> measures) {
        this.measures = measures;
        return this;
    }

    public ResultDetails setGroups(List<GroupModel> groups) {
        this.groups = groups;
        return this;
    }
}
