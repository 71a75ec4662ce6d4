/*
 * Serializes a facility biometrics query to JSON with Gson. Only the token has a setter, so type,
 * onlyInThisFacility and facilityId stay null and are omitted unless code in this package or a
 * subclass assigns them.
 */
package com.solnotor.mywellness.sdk.android.biometrics.service.user.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class FacilityBiometricsRequest {

    @SerializedName("token")
    protected String token;

    @SerializedName("type")
    protected String type;

    @SerializedName("onlyInThisFacility")
    protected Boolean onlyInThisFacility;

    @SerializedName("facilityId")
    protected String facilityId;

    public FacilityBiometricsRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
