package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the training service call DailyActivity. Fields left null are omitted by the default Gson.
 */
public class DailyActivityInput extends DailyOverviewRequest {

    @SerializedName("day")
    private Integer day;

    public DailyActivityInput setDay(Integer day) {
        this.day = day;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
