/*
 * Serializes a request about a stored user measurement to JSON with Gson. Chained setters fill
 * token and userMeasurementId, while justAcquired has no setter here and is omitted while null.
 */
package com.solnotor.mywellness.sdk.android.biometrics.service.user.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class JustAcquiredMeasurementRequest {

    @SerializedName("token")
    protected String token;

    /**
     * Boxed Boolean, so null is distinct from false and drops out of the JSON.
     */
    @SerializedName("justAcquired")
    protected Boolean justAcquired;

    @SerializedName("userMeasurementId")
    protected String userMeasurementId;

    public JustAcquiredMeasurementRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public JustAcquiredMeasurementRequest setUserMeasurementId(String userMeasurementId) {
        this.userMeasurementId = userMeasurementId;
        return this;
    }
    public String toJson() {
        return new Gson().toJson(this);
    }
}
