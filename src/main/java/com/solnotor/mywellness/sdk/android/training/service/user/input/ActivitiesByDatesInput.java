package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the training service call ActivitiesByDates. Fields left null are omitted by the default Gson.
 */
public class ActivitiesByDatesInput extends ActivitiesByDatesRequest {

    @SerializedName("dayFrom")
    private Integer dayFrom;

    @SerializedName("dayTo")
    private Integer dayTo;

    public ActivitiesByDatesInput setDayFrom(Integer dayFrom) {
        this.dayFrom = dayFrom;
        return this;
    }

    public ActivitiesByDatesInput setDayTo(Integer dayTo) {
        this.dayTo = dayTo;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
