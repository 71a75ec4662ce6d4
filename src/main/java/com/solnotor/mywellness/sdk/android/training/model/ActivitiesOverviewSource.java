package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The daily overviews of a range of days.
 */
public class ActivitiesOverviewSource {

    @SerializedName("days")
    private List<DailyActivitySource> days;

    public List<DailyActivitySource> getDays() {
        return days;
    }
}
