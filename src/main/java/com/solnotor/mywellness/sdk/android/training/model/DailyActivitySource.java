/*
 * Carries one day's logbook record as Gson reads it from JSON: the day, its movergy index and its
 * activities, all exposed read-only through getters.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The overview of one day (yyyyMMdd) with its logbook activities.
 */
public class DailyActivitySource {

    /**
     * Boxed, so a missing date key leaves it null rather than zero.
     */
    @SerializedName("date")
    private Integer date;

    @SerializedName("movergyIndex")
    private Double movergyIndex;

    @SerializedName("activities")
    private List<ActivitySource> activities;

    public Integer getDate() {
        return date;
    }

    public Double getMovergyIndex() {
        return movergyIndex;
    }

    public List<ActivitySource> getActivities() {
        return activities;
    }
}
