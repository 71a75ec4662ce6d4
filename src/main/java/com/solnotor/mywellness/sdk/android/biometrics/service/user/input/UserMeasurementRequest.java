/*
 * Carries a token and a user measurement id and serializes them to JSON with Gson. The setters
 * return this so they chain, and any field still null is omitted from the output.
 */
package com.solnotor.mywellness.sdk.android.biometrics.service.user.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class UserMeasurementRequest {

    @SerializedName("token")
    protected String token;

    @SerializedName("userMeasurementId")
    protected String userMeasurementId;

    public UserMeasurementRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public UserMeasurementRequest setUserMeasurementId(String userMeasurementId) {
        this.userMeasurementId = userMeasurementId;
        return this;
    }
    public String toJson() {
        return new Gson().toJson(this);
    }
}
