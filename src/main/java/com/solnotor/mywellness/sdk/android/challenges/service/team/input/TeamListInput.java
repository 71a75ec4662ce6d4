/*
 * Builds a team-list request for one challenge from a token, a challengeId and a from/to window,
 * set through chained setters that return this and written out by toJson with Gson.
 */
package com.solnotor.mywellness.sdk.android.challenges.service.team.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class TeamListInput {
    @SerializedName("token")
    protected String token;
    @SerializedName("from")
    protected Integer from;
    @SerializedName("to")
    protected Integer to;
    @SerializedName("limits")
    protected Integer limits;

    @SerializedName("challengeId")
    protected String challengeId;

    public TeamListInput() {
    }

    public TeamListInput setChallengeId(String challengeId) {
        this.challengeId = challengeId;
        return this;
    }

    public TeamListInput setFrom(Integer from) {
        this.from = from;
        return this;
    }

    public TeamListInput setTo(Integer to) {
        this.to = to;
        return this;
    }

    public TeamListInput setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Fields still null are omitted by Gson's defaults, so setChallengeId("c").setFrom(0) gives an
     * object with only the from and challengeId keys.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
