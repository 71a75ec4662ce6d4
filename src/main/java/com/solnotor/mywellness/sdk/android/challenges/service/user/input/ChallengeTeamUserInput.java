/*
 * Bundles a token with challenge, team and facility IDs into a Gson JSON body; the four setters
 * return this, so the object is built in one chain ending in toJson.
 */
package com.solnotor.mywellness.sdk.android.challenges.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class ChallengeTeamUserInput {
    @SerializedName("token")
    protected String token;

    @SerializedName("challengeId")
    protected String challengeId;
    @SerializedName("challengeTeamId")
    protected String challengeTeamId;
    @SerializedName("facilityId")
    protected String facilityId;

    public ChallengeTeamUserInput() {
    }

    public ChallengeTeamUserInput setChallengeId(String challengeId) {
        this.challengeId = challengeId;
        return this;
    }

    public ChallengeTeamUserInput setChallengeTeamId(String challengeTeamId) {
        this.challengeTeamId = challengeTeamId;
        return this;
    }

    public ChallengeTeamUserInput setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public ChallengeTeamUserInput setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Each call builds a fresh Gson; IDs never set stay null and are omitted, so
     * setChallengeTeamId("t") alone yields {"challengeTeamId":"t"}.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
