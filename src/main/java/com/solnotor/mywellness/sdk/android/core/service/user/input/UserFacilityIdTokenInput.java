/*
 * Holds the token and facilityId keys as a chained-setter body; toJson uses a new default Gson on
 * each call, so nulls are dropped and no pretty-printing is applied.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class UserFacilityIdTokenInput {

    @SerializedName("token")
    protected String token;

    @SerializedName("facilityId")
    protected String facilityId;

    public UserFacilityIdTokenInput setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public UserFacilityIdTokenInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
