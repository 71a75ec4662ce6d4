/*
 * Packages the measurements of a performed test for submission as JSON. Chained setters fill the
 * token, descriptor, date, measurement list and user measurement id, and toJson serializes the
 * object with Gson. physicalActivityId has no setter here and is omitted while null.
 */
package com.solnotor.mywellness.sdk.android.biometrics.service.user.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricMeasurement;

import java.util.Date;
import java.util.List;

public class PerformedTestSubmission {
    @SerializedName("token")
    protected String token;

    @SerializedName("measureDescriptorId")
    protected String measureDescriptorId;

    @SerializedName("measurementDate")
    protected Date measurementDate;

    @SerializedName("physicalActivityId")
    protected String physicalActivityId;

    /**
     * Each element is serialized through its own fields by the same Gson instance. An empty list
     * becomes an empty JSON array, while null drops the key.
     */
    @SerializedName("biometrics")
    protected List<BiometricMeasurement> biometrics;

    @SerializedName("userMeasurementId")
    protected String userMeasurementId;

    public PerformedTestSubmission setToken(String token) {
        this.token = token;
        return this;
    }

    public PerformedTestSubmission setMeasureDescriptorId(String measureDescriptorId) {
        this.measureDescriptorId = measureDescriptorId;
        return this;
    }

    public PerformedTestSubmission setBiometrics(List<BiometricMeasurement> biometrics) {
        this.biometrics = biometrics;
        return this;
    }

    public PerformedTestSubmission setUserMeasurementId(String userMeasurementId) {
        this.userMeasurementId = userMeasurementId;
        return this;
    }

    /**
     * Holds the Date by reference rather than a copy, so mutating it before toJson changes the
     * serialized date.
     */
    public PerformedTestSubmission setMeasurementDate(Date measurementDate) {
        this.measurementDate = measurementDate;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
