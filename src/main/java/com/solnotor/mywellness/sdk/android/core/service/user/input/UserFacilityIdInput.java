/*
 * Holds a facility id and a token: setFacilityId("f").setToken("t").toJson() returns an object
 * with "token" and "facilityId", and an unset field is absent.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class UserFacilityIdInput {

    @SerializedName("token")
    protected String token;

    @SerializedName("facilityId")
    protected String facilityId;

    public UserFacilityIdInput setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public UserFacilityIdInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
