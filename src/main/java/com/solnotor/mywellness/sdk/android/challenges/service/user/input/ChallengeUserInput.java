/*
 * Pairs a token with a challengeId for a Gson JSON body, using setters that return this for
 * chaining.
 */
package com.solnotor.mywellness.sdk.android.challenges.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class ChallengeUserInput {
    @SerializedName("token")
    protected String token;

    @SerializedName("challengeId")
    protected String challengeId;

    public ChallengeUserInput() {
    }

    public ChallengeUserInput setChallengeId(String challengeId) {
        this.challengeId = challengeId;
        return this;
    }

    public ChallengeUserInput setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Unset fields drop out, so setToken("a") alone serializes as {"token":"a"}.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
