/*
 * Holds a token and renders it as JSON with Gson; setToken returns this so it can be chained
 * straight into toJson.
 */
package com.solnotor.mywellness.sdk.android.challenges.service.challenge.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class ChallengeTokenInput {
    @SerializedName("token")
    protected String token;

    public ChallengeTokenInput() {
    }

    public ChallengeTokenInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
