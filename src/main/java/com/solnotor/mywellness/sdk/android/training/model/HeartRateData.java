/*
 * Holds HeartRateSample entries set through the fluent samples method; with no getter, the list
 * leaves only by serialization.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The heart-rate samples of a session.
 */
public class HeartRateData {

    @SerializedName("samples")
    private List<HeartRateSample> samples;

    public HeartRateData samples(List<HeartRateSample> samples) {
        this.samples = samples;
        return this;
    }
}
