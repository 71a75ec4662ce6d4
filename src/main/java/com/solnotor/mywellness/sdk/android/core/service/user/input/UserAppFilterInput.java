/*
 * Pairs an app filter with a token; only the token has a setter here, so appFilter appears in the
 * JSON only if it is set elsewhere.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class UserAppFilterInput {

    @SerializedName("appFilter")
    protected String appFilter;

    @SerializedName("token")
    protected String token;

    public UserAppFilterInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
