/*
 * Pairs a token with a facilityId and a challengeId as a Gson JSON body; all three setters return
 * this, so the request is built in one chain.
 */
package com.solnotor.mywellness.sdk.android.challenges.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class FacilityChallengeInput {
    @SerializedName("token")
    protected String token;

    @SerializedName("facilityId")
    protected String facilityId;
    @SerializedName("challengeId")
    protected String challengeId;

    public FacilityChallengeInput() {
    }

    public FacilityChallengeInput setChallengeId(String challengeId) {
        this.challengeId = challengeId;
        return this;
    }

    public FacilityChallengeInput setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public FacilityChallengeInput setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Any of the three fields left null is omitted from the JSON, so only token and facilityId
     * appear if setChallengeId was never called.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
