/*
 * Holds a stored heart-rate session read from JSON: day and week indexes and two point lists,
 * exposed through getters.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A stored heart-rate session.
 */
public class HrSession {

    @SerializedName("dayIndex")
    private Integer dayIndex;

    @SerializedName("weekIndex")
    private Integer weekIndex;

    /**
     * Two separate lists of different types, HeartRatePoint with a reading and a Date, and
     * ChartPointSource; nothing here links them.
     */
    @SerializedName("points")
    private List<HeartRatePoint> points;

    @SerializedName("heartRatePoints")
    private List<ChartPointSource> heartRatePoints;

    public Integer getDayIndex() {
        return dayIndex;
    }

    public Integer getWeekIndex() {
        return weekIndex;
    }

    public List<HeartRatePoint> getPoints() {
        return points;
    }

    public List<ChartPointSource> getHeartRatePoints() {
        return heartRatePoints;
    }
}
