/*
 * Builds the JSON body for a request about biometric types: chained setters fill token and
 * justThese, then toJson serializes them with Gson. lastXMeasurements and physicalActivityId have
 * no setter here, so they stay null and Gson omits them.
 */
package com.solnotor.mywellness.sdk.android.biometrics.service.user.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes;

import java.util.List;

public class BiometricTypesRequest {

    @SerializedName("token")
    protected String token;

    @SerializedName("lastXMeasurements")
    protected Integer lastXMeasurements;

    @SerializedName("justThese")
    protected List<BiometricTypes> justThese;

    @SerializedName("physicalActivityId")
    protected String physicalActivityId;

    public BiometricTypesRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Keeps the caller's list by reference, so edits to it made before toJson show up in the
     * output.
     */
    public BiometricTypesRequest setJustThese(List<BiometricTypes> justThese) {
        this.justThese = justThese;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
