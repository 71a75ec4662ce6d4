package com.solnotor.mywellness.sdk.android.challenges.service.user.input;

import com.google.gson.Gson;

import q9.c_2;

/**
 * Request body naming a facility and a challenge. Ids left null are dropped from the output rather
 * than sent as null.
 */
public class FacilityChallengeInput {
    @c_2("token")
    protected String token;

    @c_2("facilityId")
    protected String facilityId;
    @c_2("challengeId")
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
     * Serializes whatever the setters have set so far.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
