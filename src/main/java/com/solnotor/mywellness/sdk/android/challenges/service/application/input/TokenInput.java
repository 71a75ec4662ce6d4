/*
 * Wraps a single token for Gson serialization; setToken returns this, so new
 * TokenInput().setToken(t).toJson() builds the body in one chain.
 */
package com.solnotor.mywellness.sdk.android.challenges.service.application.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class TokenInput {
    @SerializedName("token")
    protected String token;

    public TokenInput() {
    }

    public TokenInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
