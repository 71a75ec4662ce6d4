package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import q9.JsonFieldName;

/**
 * Serializes to the same two keys as UserFacilityIdInput. A null facilityId leaves only the token
 * key.
 */
public class UserFacilityTokenInput {

    @JsonFieldName("token")
    protected String token;

    @JsonFieldName("facilityId")
    protected String facilityId;

    public UserFacilityTokenInput setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public UserFacilityTokenInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
