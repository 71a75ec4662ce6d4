package com.solnotor.mywellness.sdk.android.core.service.facility.input;

import com.google.gson.Gson;

import q9.JsonFieldName;

/**
 * Same JSON shape as FacilityTokenInput. A null token yields an empty object.
 */
public class FacilityTokenBodyInput {

    @JsonFieldName("token")
    protected String token;

    public FacilityTokenBodyInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
