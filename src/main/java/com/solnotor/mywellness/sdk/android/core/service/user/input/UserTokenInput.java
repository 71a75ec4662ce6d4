/*
 * Token-only request body; setToken returns this so it can feed toJson directly, giving
 * {"token":value}, or {} if unset.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class UserTokenInput {

    @SerializedName("token")
    protected String token;

    public UserTokenInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
