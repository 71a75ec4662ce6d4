/*
 * Holds two lists of DistanceEntry and a seriesInfo string, read from JSON and exposed through
 * getters; DistanceSource extends it without adding fields.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A distance time series.
 */
public class DistanceSeries {

    /**
     * Each DistanceEntry holds only a Double value, so its place in the list is the only position
     * it has.
     */
    @SerializedName("valueTimeSeries")
    private List<DistanceEntry> valueTimeSeries;

    @SerializedName("copyDescValueTimeSeries")
    private List<DistanceEntry> copyDescValueTimeSeries;

    @SerializedName("seriesInfo")
    private String seriesInfo;

    public List<DistanceEntry> getValueTimeSeries() {
        return valueTimeSeries;
    }

    public List<DistanceEntry> getCopyDescValueTimeSeries() {
        return copyDescValueTimeSeries;
    }

    public String getSeriesInfo() {
        return seriesInfo;
    }
}
