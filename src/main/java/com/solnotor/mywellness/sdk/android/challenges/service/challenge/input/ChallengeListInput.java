/*
 * Builds a challenge-list request from a token and a from/to window, serialized by Gson under the
 * names given in each @SerializedName; setters return this for chaining, and toJson reads the
 * current field values.
 */
package com.solnotor.mywellness.sdk.android.challenges.service.challenge.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class ChallengeListInput {
    @SerializedName("token")
    protected String token;
    @SerializedName("from")
    protected Integer from;
    @SerializedName("to")
    protected Integer to;
    @SerializedName("limits")
    protected Integer limits;
    @SerializedName("includeFirst")
    protected Boolean includeFirst;

    public ChallengeListInput() {
    }

    public ChallengeListInput setFrom(Integer from) {
        this.from = from;
        return this;
    }

    public ChallengeListInput setTo(Integer to) {
        this.to = to;
        return this;
    }

    public ChallengeListInput setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Gson leaves out null fields by default, so setToken("a") alone yields {"token":"a"}.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
