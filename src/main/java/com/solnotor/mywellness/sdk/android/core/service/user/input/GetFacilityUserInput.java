/*
 * Holds a facility id and a token, set through chaining setters; toJson emits only those set, so
 * with just the facility id the body has a single facilityId key.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class GetFacilityUserInput {

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("token")
    protected String token;

    public GetFacilityUserInput setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public GetFacilityUserInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
