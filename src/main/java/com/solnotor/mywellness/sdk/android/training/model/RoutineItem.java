package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * An item of a training plan routine: its position and how many times it is done.
 */
public class RoutineItem {

    @SerializedName("position")
    private Integer position;

    @SerializedName("count")
    private Integer count;

    public Integer getPosition() {
        return position;
    }

    public Integer getCount() {
        return count;
    }
}
