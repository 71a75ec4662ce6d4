/*
 * Packages a set of biometric measurements for submission as JSON. Chained setters fill the token,
 * date, descriptor, measurement list and extra data, and toJson serializes the object with Gson
 * under the SerializedName keys. eqToken, facility, physicalActivityId and userPerformedTestId
 * have no setter here. Unless code in this package or a subclass assigns them, they stay null and
 * are omitted from the JSON.
 */
package com.solnotor.mywellness.sdk.android.biometrics.service.user.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricMeasurement;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class BiometricsSubmission {

    @SerializedName("token")
    protected String token;

    @SerializedName("measurementDate")
    protected Date measurementDate;

    @SerializedName("measureDescriptorId")
    protected String measureDescriptorId;

    @SerializedName("biometrics")
    protected List<BiometricMeasurement> biometrics;

    @SerializedName("eqToken")
    protected String eqToken;

    @SerializedName("facility")
    protected String facility;

    @SerializedName("physicalActivityId")
    protected String physicalActivityId;

    /**
     * Written as a JSON object whose keys and values are the map's strings; a null map drops the
     * key entirely.
     */
    @SerializedName("extData")
    protected Map<String, String> extData;

    @SerializedName("userPerformedTestId")
    protected String userPerformedTestId;

    public BiometricsSubmission setToken(String token) {
        this.token = token;
        return this;
    }

    public BiometricsSubmission setMeasurementDate(Date measurementDate) {
        this.measurementDate = measurementDate;
        return this;
    }

    /**
     * The parameter is stored in measureDescriptorId, which is written under the key
     * measureDescriptorId.
     */
    public BiometricsSubmission setMeasureDescriptorId(String measureDescriptor) {
        this.measureDescriptorId = measureDescriptor;
        return this;
    }

    public BiometricsSubmission setBiometrics(List<BiometricMeasurement> biometrics) {
        this.biometrics = biometrics;
        return this;
    }

    public BiometricsSubmission setExtData(Map<String, String> extData) {
        this.extData = extData;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
