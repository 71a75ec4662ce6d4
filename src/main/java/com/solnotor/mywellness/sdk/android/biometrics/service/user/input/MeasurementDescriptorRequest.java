/*
 * Carries a token and a measurement descriptor id and serializes them to JSON with Gson. Each
 * setter returns this, so the two calls can chain before toJson, and any field left null is
 * omitted from the output.
 */
package com.solnotor.mywellness.sdk.android.biometrics.service.user.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class MeasurementDescriptorRequest {

    @SerializedName("token")
    protected String token;

    @SerializedName("measurementDescriptorId")
    protected String measurementDescriptorId;

    public MeasurementDescriptorRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public MeasurementDescriptorRequest setMeasurementDescriptorId(String measurementDescriptorId) {
        this.measurementDescriptorId = measurementDescriptorId;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
