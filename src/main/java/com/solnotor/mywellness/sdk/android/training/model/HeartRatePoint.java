/*
 * Pairs a heart-rate reading with a Date, read from JSON or built by chaining, as new
 * HeartRatePoint().setHeartRate(120).setDate(now).
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.Date;

/**
 * One heart-rate reading with its time.
 */
public class HeartRatePoint {

    @SerializedName("heartRate")
    private Integer heartRate;

    /**
     * Its JSON form depends on the Date adapter of the Gson instance used.
     */
    @SerializedName("date")
    private Date date;

    public Integer getHeartRate() {
        return heartRate;
    }

    public Date getDate() {
        return date;
    }

    public HeartRatePoint setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
        return this;
    }

    public HeartRatePoint setDate(Date date) {
        this.date = date;
        return this;
    }
}
