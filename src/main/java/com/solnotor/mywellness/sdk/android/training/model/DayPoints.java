/*
 * Holds two lists of TimeSeriesValue plus a seriesInfo string, filled by Gson and exposed only
 * through getters.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.TimeSeriesValue;
import java.util.List;

/**
 * A time series of daily values (calories, move).
 */
public class DayPoints {

    @SerializedName("valueTimeSeries")
    private List<TimeSeriesValue> valueTimeSeries;

    /**
     * Read separately from valueTimeSeries; nothing here keeps the two lists in step, so either
     * may be null or of a different length.
     */
    @SerializedName("copyDescValueTimeSeries")
    private List<TimeSeriesValue> copyDescValueTimeSeries;

    @SerializedName("seriesInfo")
    private String seriesInfo;

    /**
     * Returns the list held by this object, so changes a caller makes to it show in later calls.
     */
    public List<TimeSeriesValue> getValueTimeSeries() {
        return valueTimeSeries;
    }

    public List<TimeSeriesValue> getCopyDescValueTimeSeries() {
        return copyDescValueTimeSeries;
    }

    public String getSeriesInfo() {
        return seriesInfo;
    }
}
