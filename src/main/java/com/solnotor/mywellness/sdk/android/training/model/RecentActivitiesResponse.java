package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A page of physical activities: the recent ones, or the ones of a search.
 */
public class RecentActivitiesResponse {

    @SerializedName("activities")
    private List<RecentActivity> activities;

    @SerializedName("items")
    private List<PhysicalActivity> items;

    @SerializedName("totalCount")
    private int totalCount;

    public List<RecentActivity> getActivities() {
        return activities;
    }

    public List<PhysicalActivity> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
