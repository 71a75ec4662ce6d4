/*
 * Builds one heart-rate sample through fluent methods that return this; without getters its values
 * are read only by serializing.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * One heart-rate sample of a session.
 */
public class HeartRateSample {

    @SerializedName("heartRate")
    private Integer heartRate;

    /**
     * Whole seconds as an Integer, so a time such as 90.5 s cannot be held.
     */
    @SerializedName("timeSeconds")
    private Integer timeSeconds;

    public HeartRateSample heartRate(Integer heartRate) {
        this.heartRate = heartRate;
        return this;
    }

    public HeartRateSample timeSeconds(Integer timeSeconds) {
        this.timeSeconds = timeSeconds;
        return this;
    }
}
