/*
 * Single-token request object: toJson on an instance whose token is null returns {}, because
 * Gson's default settings skip nulls.
 */
package com.solnotor.mywellness.sdk.android.core.service.facility.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class FacilityTokenInput {

    @SerializedName("token")
    protected String token;

    public FacilityTokenInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
