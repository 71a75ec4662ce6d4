/*
 * Request body naming a facility by id together with a token; chained setters fill it, and toJson
 * returns the Gson JSON, leaving out any null field.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class UserFacilityAccessInput {

    @SerializedName("token")
    protected String token;

    @SerializedName("facilityId")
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
