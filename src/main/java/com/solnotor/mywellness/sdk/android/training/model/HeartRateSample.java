package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.Date;

/**
 * One heart-rate sample of a session.
 */
public class HeartRateSample {

    @SerializedName("heartRate")
    private Integer heartRate;

    @SerializedName("date")
    private Date date;

    public HeartRateSample heartRate(Integer heartRate) {
        this.heartRate = heartRate;
        return this;
    }

    public HeartRateSample date(Date date) {
        this.date = date;
        return this;
    }
}
