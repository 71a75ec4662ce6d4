/*
 * Holds one token under "token"; the setter returns this for chaining, and toJson gives {} until a
 * token is set.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class UnJoinFacilityInput {

    @SerializedName("token")
    protected String token;

    public UnJoinFacilityInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
