package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * One value of a distance series.
 */
public class DistanceEntry {

    @SerializedName("value")
    private Double value;

    public Double getValue() {
        return value;
    }
}
