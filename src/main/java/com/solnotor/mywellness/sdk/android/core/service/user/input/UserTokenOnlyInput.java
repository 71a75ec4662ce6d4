/*
 * Holds just a token; toJson serializes it with a default Gson and omits the key when the token is
 * null.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class UserTokenOnlyInput {

    @SerializedName("token")
    protected String token;

    public UserTokenOnlyInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
