package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import q9.JsonFieldName;

/**
 * Same token and facilityId keys as UserFacilityIdInput. Each key appears only when its field is
 * non-null.
 */
public class UserFacilityAccessInput {

    @JsonFieldName("token")
    protected String token;

    @JsonFieldName("facilityId")
    protected String facilityId;

    public UserFacilityAccessInput setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public UserFacilityAccessInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
